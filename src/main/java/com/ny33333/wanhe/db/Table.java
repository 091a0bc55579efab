/*
 * Holds fixed lookup data for the wanhe_ tables: column lists, primary keys, module-table name
 * pairs, image sizes and default sorts. Every lookup method builds a new HashMap on each call and
 * reads one entry by its argument. DataSynchronous uses the module-to-table name, the default sort
 * and the column lists to build and read its queries. For an unknown name the string-name lookups
 * return "", the column list an empty array, and the image-size and sort lookups null.
 */
package com.ny33333.wanhe.db;

import java.util.HashMap;
import java.util.Map;

public class Table {

	/**
	 * Matches the prefix at the start of every table name listed below.
	 */
	private static String _prefix = "wanhe_";

	/**
	 * Returns a new empty array on every call.
	 */
	public static String[] getTableString() {
		return new String[0];
	}

	/**
	 * 获取相应表名的列名 获取表所有的字段名
	 */
	public static Object getFieldsByTbName(String m) {
		// Column order here is the order in which getAll and getRow in DataSynchronous hand names
		// to Common.converCursorToList.
		Map<String, Object> re = new HashMap();
		re.put("wanhe_ad", new String[] { "id", "title", "title_en",
				"image", "link", "listorder", "create_time", "status" });
		//comment
		re.put("wanhe_comment", new String[] { "id", "nickname", "module", "item_id",
							"content", "comment_ip", "create_time", "reply", "reply_ip", "update_time" });
		re.put("wanhe_contactus", new String[] { "id", "telephone1",
				"telephone2", "address", "email", "intro", "intro_en",
				"website", "status", "create_time" });
		re.put("wanhe_news", new String[] { "id", "title", "title_en",
				"content", "content_en", "summary", "summary_en", "image",
				"cat_id", "is_top", "status", "create_time", "msg_count",
				"update_time"});
		re.put("wanhe_news_cat", new String[] { "cat_id",
				"cat_name", "cat_name_en", "image", "parent_id", "arrparent_id",
				"child", "arrchild_id", "listorder", "status", "create_time" });
		re.put("wanhe_product", new String[] { "id", "name", "name_en",
				"describe", "describe_en", "cat_id", "image", "price", "other",
				"listorder", "recommend", "status", "create_time", "msg_count", "update_time" });
		re.put("wanhe_product_cat", new String[] { "cat_id",
				"cat_name", "cat_name_en", "image", "parent_id", "arrparent_id",
				"child", "arrchild_id", "listorder", "status", "create_time" });
		re.put("wanhe_product_img", new String[] { "id", "product_id",
				"image", "listorder" });
		re.put("wanhe_video", new String[] { "id", "title", "title_en",
				"describe", "describe_en", "image", "url", "total_time",
				"listorder", "status", "create_time", "msg_count" });
		// An unknown or null name yields an empty array, so callers that loop over the result
		// never get null for a missing table.
		if (re.get(m) == null) {
			return new String[] {};
		}

		return m == null ? null : (String[]) re.get(m);
	}

	/**
	 * 获取表的主键名
	 * */
	public static String getPkName(String m) {
		// The two category tables key on cat_id and the others on id; an unknown table name gives
		// "".
		Map<String, String> re = new HashMap();
		re.put("wanhe_ad", "id");
		re.put("wanhe_comment", "id");
		re.put("wanhe_contactus", "id");
		re.put("wanhe_news", "id");
		re.put("wanhe_news_cat", "cat_id");
		re.put("wanhe_product", "id");
		re.put("wanhe_product_cat", "cat_id");
		re.put("wanhe_product_img", "id");
		re.put("wanhe_video", "id");
		return re.get(m) == null ? "" : re.get(m).toString();
	}

	/**
	 * 相应表名的模块名
	 * */
	public static String getModuleByTbName(String m) {
		// Reverse of getTbNameByModule, e.g. "wanhe_news_cat" gives "NewsCat"; an unknown name
		// gives "".
		Map<String, String> re = new HashMap();
		re.put("wanhe_ad", "Ad");
		re.put("wanhe_comment", "Comment");
		re.put("wanhe_contactus", "Contactus");
		re.put("wanhe_news", "News");
		re.put("wanhe_news_cat", "NewsCat");
		re.put("wanhe_product", "Product");
		re.put("wanhe_product_cat", "ProductCat");
		re.put("wanhe_product_img", "ProductImg");
		re.put("wanhe_video", "Video");
		return re.get(m) == null ? "" : re.get(m).toString();
	}

	/**
	 * 获取table名
	 */
	public static String getTbNameByModule(String m) {
		// DataSynchronous.initMap resolves its "m" key here, e.g. "ProductImg" gives
		// "wanhe_product_img"; an unknown module gives "".
		Map<String, String> re = new HashMap();
		re.put("Ad", "wanhe_ad");
		re.put("Comment", "wanhe_comment");
		re.put("Contactus", "wanhe_contactus");
		re.put("News", "wanhe_news");
		re.put("NewsCat", "wanhe_news_cat");
		re.put("Product", "wanhe_product");
		re.put("ProductCat", "wanhe_product_cat");
		re.put("ProductImg", "wanhe_product_img");
		re.put("Video", "wanhe_video");
		return re.get(m) == null ? "" : re.get(m).toString();
	}

	/**
	 * 获取所有表名称列表
	 * */
	public static String[] getTableNames() {
		// The nine names here are the same set used as keys by the table-name maps above.
		return new String[] { "wanhe_ad", "wanhe_comment", "wanhe_contactus",
				"wanhe_news", "wanhe_news_cat", "wanhe_product", "wanhe_product_cat",
				"wanhe_product_img", "wanhe_video" };
	}

	/**
	 * 获取img相应大小 暂时只添加对应模块名,和字段名和 缩略图大小
	 */
	public static String[] getImgSizeByModule(String m) {
		// The first element names the image field and the rest are size suffixes, e.g. Product
		// gives "image", "!65x65" and "!480x800"; modules not listed, such as News or Comment, get
		// null.
		Map<String, String[]> re = new HashMap();
		re.put("Ad", new String[] { "image", "!480x800" });
		re.put("Attach", new String[] { "savename", "!320x160" });
		re.put("NewsCat", new String[] { "image", "!65x65" });
		re.put("Product", new String[] { "image", "!65x65", "!480x800" });
		re.put("ProductCat", new String[] { "image", "!128x128" });
		re.put("ProductImg", new String[] { "image", "!480x800" });
		re.put("Video", new String[] { "image", "!320x160" });
		return re.get(m);
	}

	/**
	 * 获取默认排序
	 * */
	public static String getSortByModule(String m) {
		// initMap uses this as the default ORDER BY, e.g. News puts top items first, then the most
		// recently updated; modules not listed get null.
		Map<String, String> re = new HashMap();
		re.put("NewsCat", "listorder asc,cat_id desc");
		re.put("News", "is_top desc,update_time desc");
		re.put("ProductCat", "listorder asc,cat_id desc");
		re.put("Product", "listorder asc,id desc");
		re.put("ProductImg", "listorder asc,id desc");
		re.put("Video", "listorder asc,id desc");
		re.put("Ad", "listorder asc,id desc");
		re.put("Contactus", "id desc");
		re.put("Comment", "id desc");
		return re.get(m);
	}

}
