#!/usr/bin/env python3
"""Stand-in for the back-end server of the Android app com.ny33333.wanhe.

Serves what the app fetches from its server: the JSON API (POST /index.php), the
database download (business.db3), the images under /Public/Uploads/ and the offline
bundle image.zip. Meant for local runs and tests; Python 3 standard library only.

Start:  python3 stubs/server.py [--port N] [--seed FILE]

--port defaults to 0 (pick a free port); --seed defaults to seed.sql beside this
script. The server listens on 127.0.0.1 only and, once ready, prints one line
"ready <port>" to stdout. At start it builds a SQLite database and image.zip in a
fresh temporary directory (removed on exit); image files come from images/ beside
this script.
"""

import argparse
import json
import os
import re
import shutil
import signal
import sqlite3
import sys
import tempfile
import time
import zipfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
IMAGES_DIR = os.path.join(HERE, "images")

# Table.getTbNameByModule
TABLE_BY_MODULE = {
    "Ad": "wanhe_ad",
    "Comment": "wanhe_comment",
    "Contactus": "wanhe_contactus",
    "News": "wanhe_news",
    "NewsCat": "wanhe_news_cat",
    "Product": "wanhe_product",
    "ProductCat": "wanhe_product_cat",
    "ProductImg": "wanhe_product_img",
    "Video": "wanhe_video",
}

# Table.getSortByModule
SORT_BY_MODULE = {
    "NewsCat": "listorder asc,cat_id desc",
    "News": "is_top desc,update_time desc",
    "ProductCat": "listorder asc,cat_id desc",
    "Product": "listorder asc,id desc",
    "ProductImg": "listorder asc,id desc",
    "Video": "listorder asc,id desc",
    "Ad": "listorder asc,id desc",
    "Contactus": "id desc",
    "Comment": "id desc",
}

# Thumbnail size folders the app uses (Table.getImgSizeByModule).
IMAGE_SIZES = ["!65x65", "!128x128", "!320x160", "!480x800"]

DB_PATH = "/Public/Uploads/db/business.db3"
ZIP_PATH = "/Public/Uploads/zip/cbdb1c08c778c356be86327b363d12f5/image.zip"
UPLOADS = "/Public/Uploads/"
SIZE_SUFFIX = re.compile(r"![0-9]+x[0-9]+$")


class State:
    db_file = None
    zip_file = None
    data_time = 0
    img_time = 0
    base_url = ""


def build_files(seed_path, workdir):
    """Create business.db3 from the seed SQL and image.zip from the images folder."""
    db_file = os.path.join(workdir, "business.db3")
    with open(seed_path, encoding="utf-8") as f:
        seed = f.read()
    conn = sqlite3.connect(db_file)
    conn.executescript(seed)
    conn.commit()
    conn.close()

    zip_file = os.path.join(workdir, "image.zip")
    names = sorted(n for n in os.listdir(IMAGES_DIR)
                   if os.path.isfile(os.path.join(IMAGES_DIR, n)))
    with zipfile.ZipFile(zip_file, "w", zipfile.ZIP_DEFLATED) as z:
        for size in IMAGE_SIZES:
            for name in names:
                z.write(os.path.join(IMAGES_DIR, name), size + "/" + name)
        for name in names:
            z.write(os.path.join(IMAGES_DIR, name), name)
        z.write(db_file, "business.db3")
    return db_file, zip_file


def to_str(value):
    return None if value is None else str(value)


def paging(params):
    page = int(params.get("p") or 1)
    rows = int(params.get("listRows") or 20)
    return page, rows


def envelope(rows, count, page, list_rows):
    return {"status": 1, "info": "", "list": rows, "count": count,
            "p": page, "listRows": list_rows}


def fix_row(module, row):
    row = {k: to_str(v) for k, v in row.items()}
    if module == "Video" and (row.get("url") or "").startswith("/"):
        row["url"] = State.base_url + row["url"]
    return row


def list_module(conn, module, params):
    table = TABLE_BY_MODULE.get(module)
    if table is None:
        return {"status": 0, "info": "unknown module %s" % module}
    columns = [r[1] for r in conn.execute("PRAGMA table_info(%s)" % table)]
    where, args = ["1"], []
    for key, value in params.items():
        if key in columns:
            where.append('"%s" = ?' % key)
            args.append(value)
    if "status" in columns and "status" not in params:
        where.append('"status" = ?')
        args.append("1")
    where_sql = " AND ".join(where)
    page, rows = paging(params)
    sql = "SELECT * FROM %s WHERE %s ORDER BY %s LIMIT ? OFFSET ?" % (
        table, where_sql, SORT_BY_MODULE[module])
    found = [fix_row(module, dict(r))
             for r in conn.execute(sql, args + [rows, (page - 1) * rows])]
    count = conn.execute("SELECT count(*) FROM %s WHERE %s" % (table, where_sql),
                         args).fetchone()[0]
    return envelope(found, count, page, rows)


def list_images(conn, params):
    module = params.get("module")
    if module != "ProductImg":
        return {"status": 0, "info": "unknown module %s" % module}
    page, rows = paging(params)
    inner = ('SELECT i.*, p."describe" AS "describe", p."name" AS "filename" '
             'FROM wanhe_product_img i LEFT JOIN wanhe_product p ON p."id" = i."product_id" '
             'WHERE i."product_id" = ?')
    item_id = params.get("item_id")
    sql = "SELECT * FROM (%s) ORDER BY %s LIMIT ? OFFSET ?" % (
        inner, SORT_BY_MODULE["ProductImg"])
    found = [fix_row("ProductImg", dict(r))
             for r in conn.execute(sql, [item_id, rows, (page - 1) * rows])]
    count = conn.execute("SELECT count(*) FROM (%s)" % inner, [item_id]).fetchone()[0]
    return envelope(found, count, page, rows)


def check_update(params):
    action = params.get("a")
    client_data = int(params.get("dataLastUpdateTime") or 0)
    client_img = int(params.get("imgLastUpdateTime") or 0)
    data_new = client_data < State.data_time
    img_new = client_img < State.img_time
    if action == "checkData":
        status = 1 if data_new else 0
    elif action == "checkAll":
        status = (1 if data_new else 0) + (2 if img_new else 0)
    else:
        return {"status": 0, "info": "unknown action %s" % action}
    info = ["nothing new", "new data", "new images", "new data and images"][status]
    return {"status": status, "info": info,
            "imgLastUpdateTime": State.img_time, "dataLastUpdateTime": State.data_time}


def api(params):
    module = params.get("m")
    if module == "Public":
        return check_update(params)
    conn = sqlite3.connect(State.db_file)
    conn.row_factory = sqlite3.Row
    try:
        if module == "Image":
            return list_images(conn, params)
        return list_module(conn, module, params)
    finally:
        conn.close()


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, format, *args):
        pass

    def do_GET(self):
        self.route(send_body=True)

    def do_HEAD(self):
        self.route(send_body=False)

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8") if length else ""
        parts = urlsplit(self.path)
        if parts.path != "/index.php":
            return self.send_plain(404, "not found")
        params = dict(parse_qsl(parts.query, keep_blank_values=True))
        params.update(parse_qsl(body, keep_blank_values=True))
        self.send_json(api(params))

    def route(self, send_body):
        parts = urlsplit(self.path)
        path = unquote(parts.path)
        if path == "/index.php":
            return self.send_json(api(dict(parse_qsl(parts.query, keep_blank_values=True))))
        if path == DB_PATH:
            return self.send_file(State.db_file, "application/octet-stream", send_body)
        if path == ZIP_PATH:
            return self.send_file(State.zip_file, "application/zip", send_body)
        if path.startswith(UPLOADS):
            name = SIZE_SUFFIX.sub("", path).rsplit("/", 1)[-1]
            file = os.path.join(IMAGES_DIR, name)
            if name and os.path.isfile(file):
                return self.send_file(file, "image/png", send_body)
        self.send_plain(404, "not found")

    def send_plain(self, code, text):
        data = text.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "text/plain; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_json(self, obj):
        data = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_file(self, file, content_type, send_body):
        size = os.path.getsize(file)
        start, end = 0, size - 1
        match = re.fullmatch(r"bytes=(\d+)-(\d*)", self.headers.get("Range", "").strip())
        if match:
            start = int(match.group(1))
            if match.group(2):
                end = min(int(match.group(2)), size - 1)
            if start >= size or start > end:
                self.send_response(416)
                self.send_header("Content-Range", "bytes */%d" % size)
                self.send_header("Content-Length", "0")
                self.end_headers()
                return
            self.send_response(206)
            self.send_header("Content-Range", "bytes %d-%d/%d" % (start, end, size))
        else:
            self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Accept-Ranges", "bytes")
        self.send_header("Content-Length", str(end - start + 1))
        self.end_headers()
        if send_body:
            with open(file, "rb") as f:
                f.seek(start)
                self.wfile.write(f.read(end - start + 1))


def main():
    parser = argparse.ArgumentParser(description="Stand-in back-end server for the wanhe app.")
    parser.add_argument("--port", type=int, default=0)
    parser.add_argument("--seed", default=os.path.join(HERE, "seed.sql"))
    args = parser.parse_args()

    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    workdir = tempfile.mkdtemp(prefix="wanhe-stub-")
    try:
        State.db_file, State.zip_file = build_files(args.seed, workdir)
        State.data_time = State.img_time = int(time.time())
        server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
        server.daemon_threads = True
        port = server.server_address[1]
        State.base_url = "http://127.0.0.1:%d" % port
        print("ready %d" % port, flush=True)
        try:
            server.serve_forever()
        finally:
            server.server_close()
    except KeyboardInterrupt:
        pass
    finally:
        shutil.rmtree(workdir, ignore_errors=True)


if __name__ == "__main__":
    main()
