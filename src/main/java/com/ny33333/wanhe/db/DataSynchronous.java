package com.ny33333.wanhe.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ny33333.wanhe.common.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataSynchronous {

	private SQLiteDatabase db;
	DB mDB;
 	private DatabaseHelper dbHelp;
	private Context context;
	/**
	 * Static table-name to column-names cache filled by getDbFields; each constructor call
	 * replaces it with a new empty map.
	 */
	static Map<String, String[]> mapDbField;

	public DataSynchronous(Context context) {
		mapDbField = new HashMap<String, String[]>();
		dbHelp = new DatabaseHelper(context);
		this.context = context;
		mDB = new DB(context);
	}
	
	 
	public Map<String, Object> getDataList(Map paMap) {
		Map<String, Object> re = new HashMap<String, Object>(); 
		// The default "1" is a filter only when the table has a status column, since initMap turns
		// only column-named keys into conditions.
		if(paMap.get("status") == null){
			paMap.put("status", "1");
		} 
		try {
			mDB.open("read");
		} catch (SQLException sqle) {
			Log.d("nimei", "数据打开错误");
		}
		// initMap changes paMap in place and returns that same map, or null when no table could be
		// resolved.
		Map map = initMap(paMap);
		try {
			Cursor lCursor = mDB.query(map);
			List<Map<String, Object>> list = Common.converCursorToList(lCursor, getDbFields(map.get("table").toString()));
			
			//获取count总数
			String[] strCols = {"count(1) as count"};
			// The same map is reused, so the count query keeps the list query's selection and
			// arguments and counts the same filtered rows.
			map.put("columns", strCols);
			
			// Without a limit the count covers every matching row, not one page; e.g. p=2 and
			// listRows=20 give limit "20,20" for the list only.
			if(map.get("limit") != null){
				map.remove("limit");
			}  
			Cursor cCursor = mDB.query(map);
			
			Integer count = 0;
			if (cCursor.moveToNext()) {
				if (cCursor.getString(0) != null) {
					count = Integer.parseInt(cCursor.getString(0));
				}   
			} 
			cCursor.close();
 		
			re.put("status", 1); 
	        re.put("info", null); 
	        re.put("list", list); 
	        re.put("count", count);
	        
		} catch (Exception e) {
 			// On any failure the result has status 0, the exception message as info, a null list
 			// and count 0.
 			re.put("status", 0); 
	        re.put("info", e.getMessage()); 
	        re.put("list", null); 
	        re.put("count", 0);
		}finally{
			// Removes the count(1) columns from the caller's map, which is the object initMap
			// changed.
			map.remove("columns");
			mDB.close();
		}  
		// p and listRows come back as initMap normalised them, e.g. "1" as text and 20 as an
		// Integer.
		re.put("p", map.get("p"));
        re.put("listRows", map.get("listRows"));
	 
       

 		return re;
	}

	public List getAll(Map map) {

		mDB.open("read");
		map = initMap(map);

		Cursor lCursor = mDB.query(map);
		List<Map<String, Object>> list = Common.converCursorToList(lCursor,
				(String[]) Table.getFieldsByTbName(map.get("table").toString()));
		mDB.close();
		return list;
	}

	public Map<String, Object> getRow(Map map) {

		if (map.get("listRow") != null) {
			map.remove("listRow");
			map.put("listRow", 1);
		}

		mDB.open("read");
		map = initMap(map);

		Cursor lCursor = mDB.query(map);
		List<Map<String, Object>> list = Common.converCursorToList(lCursor,
				(String[]) Table.getFieldsByTbName(map.get("table").toString()));
		mDB.close();
		// Returns the first row of the result, or an empty map when there is none.
		return list != null && list.size() > 0 ? list.get(0) : new HashMap<String, Object>();
	}

	public String getValue(Map map) {

		mDB.open("read");
		map = initMap(map);

		// Stays empty when there is no row or the first column is null; only the first column of
		// the first row is read, e.g. with _field "count(1)".
		String re = "";
		Cursor lCursor = mDB.query(map);
		if (lCursor.moveToNext()) {
			if (lCursor.getString(0) != null) {
				re = lCursor.getString(0);
			}
		}
		lCursor.close();
		mDB.close();

		return re;
	}

	/**
	 * 条件式子初始化 select module by : #map #table #module*
	 * */
	public Map initMap(Map map) {

		// A module such as "News" becomes "wanhe_news"; an unknown module maps to "" rather than
		// null, so the check below passes.
		if (map.get("m") != null) {
			map.put("table", Table.getTbNameByModule(map.get("m").toString()));
		}

		if (map.get("table") == null) {
			return null;
		}

		// The leading "1 " keeps the WHERE clause valid when no key matches; {m:"News",
		// status:"1", cat_id:3} gives "1  and status= ? and cat_id= ?" with arguments in key
		// iteration order.
		String selection = "1 ";
		List<String> list = new ArrayList<String>();

		String[] fields = getDbFields(map.get("table").toString());
		Set<String> keys = map.keySet();
		Iterator<String> iter = keys.iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			for (int i = 0; i < fields.length; ++i) {
				if (key.equals(fields[i])) {
					selection += " and " + key + "= ?";
					list.add(map.get(key).toString());
					break;
				}
			}
		}

		String[] selectionArgs = new String[list.size()];
		for (int i = 0; i < list.size(); ++i) {
			selectionArgs[i] = list.get(i);
		}

		map.put("selection", selection);
		map.put("selectionArgs", selectionArgs);
		// A default sort is added only when a module was given and the caller set no orderBy, and
		// it may be null for unlisted modules.
		if (map.get("orderBy") == null && map.get("m") != null) {
			map.put("orderBy",
					Table.getSortByModule(map.get("m").toString()));
		}

		// limit is "offset,count" from page (default 1) and listRows (default 20); p=3 and
		// listRows=10 give "20,10".
		Integer page = map.get("p") == null ? 1 : Integer.parseInt(map.get("p")
				.toString());
		map.put("p", "" + page);
		Integer limits = map.get("listRows") == null ? 20 : Integer
				.parseInt(map.get("listRows").toString());
		String limit = (page - 1) * limits + "," + limits;
		map.put("listRows", limits);
		map.put("limit", limit);

		if (map.get("_group") != null) {
			map.put("groupBy", map.get("_group").toString());
		}

		// Split on commas with no trimming, so "id,title" gives ["id","title"] and any spaces stay
		// in the names.
		if (map.get("_field") != null) {
			map.put("columns", map.get("_field").toString().split(","));
		}
		return map;
	}

	/**
	 * 获取库中对应表column names
	 * */
	String[] getDbFields(String tbName) {
		if (mapDbField.get(tbName) == null) {
			Cursor cs = mDB.query("PRAGMA table_info(" + tbName + ")");
			int nameIndex = cs.getColumnIndex("name");
			String[] newTableColumns = new String[cs.getCount()];
			int tempInt = 0;
			while (cs.moveToNext()) {
				newTableColumns[tempInt] = cs.getString(nameIndex);
				tempInt++;
			}
			cs.close();
			mapDbField.put(tbName, newTableColumns);
		}
		return mapDbField.get(tbName);
	}
}
