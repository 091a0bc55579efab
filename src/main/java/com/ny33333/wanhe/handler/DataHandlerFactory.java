/*
 * getData picks the source from the network flag given at construction: DataSynchronous reads the
 * local database, while post sends the request map as a UTF-8 form to the server's index.php.
 * toMap and toValue turn the JSON answer into plain maps and lists. Any exception on either path
 * is caught and answered as a map with status 0 and the exception's text in info, so callers
 * always get a map.
 */
package com.ny33333.wanhe.handler;

import android.content.Context;
import android.util.Log;

import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.db.DataSynchronous;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Gets a module's data: from the server's API with a network, else from the synced database.
 * Either way the answer has status, info, list, count, p and listRows.
 */
public class DataHandlerFactory {
	private Context context;
	private boolean networkState;

	public DataHandlerFactory(Context context, boolean networkState) {
		this.context = context;
		this.networkState = networkState;
	}

	public Map<String, Object> getData(Map map) {
		try {
			if (!networkState) {
				// A new DataSynchronous is made on every call, with the same context.
				return new DataSynchronous(context).getDataList(map);
			}
			return toMap(new JSONObject(post(map)));
		} catch (Exception e) {
			Log.d("business", "getData error: " + e);
			Map<String, Object> re = new HashMap<String, Object>();
			re.put("status", 0);
			re.put("info", e.toString());
			return re;
		}
	}

	/**
	 * Posts the map's entries as a form and returns the answer's text.
	 */
	private String post(Map map) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Object key : map.keySet()) {
			Object value = map.get(key);
			// An ampersand goes only between pairs, e.g. {a=1, b=x y} gives a=1&b=x+y.
			if (form.length() > 0) {
				form.append("&");
			}
			// Null values are sent as empty strings.
			form.append(URLEncoder.encode(key.toString(), "UTF-8")).append("=")
					.append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL("http://" + Common.getHostName() + "/index.php").openConnection();
		// Ten seconds to connect and twenty to read; a timeout throws, and getData turns that into
		// status 0.
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(20 * 1000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		// Throws on an HTTP error status, which also ends in status 0.
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024 * 8];
		int len;
		while ((len = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, len);
		}
		in.close();
		conn.disconnect();
		// The whole answer is read and decoded as UTF-8 before parsing.
		return bytes.toString("UTF-8");
	}

	private static Map<String, Object> toMap(JSONObject json) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, toValue(json.get(key)));
		}
		return map;
	}

	/**
	 * Recursion turns nested objects into maps and arrays into lists, e.g. {"list":[{"id":1}]}
	 * becomes a map whose list holds one map.
	 */
	private static Object toValue(Object value) throws Exception {
		if (value instanceof JSONObject) {
			return toMap((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(toValue(array.get(i)));
			}
			return list;
		}
		// JSON null becomes Java null; numbers, strings and booleans pass through as parsed.
		return value == JSONObject.NULL ? null : value;
	}
}
