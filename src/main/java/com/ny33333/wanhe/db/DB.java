/*
 * Wraps an Android SQLiteDatabase taken from a DatabaseHelper so callers can insert, delete,
 * update and query tables by name. One of the open methods must run before any data method,
 * because db stays null until then; close shuts the helper. query(Map) reads each
 * SQLiteDatabase.query argument from a string key of the map, and a missing key becomes null.
 */
package com.ny33333.wanhe.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Map;

public class DB {
	private static String TAG = "coupon";
	private final Context context;
	private SQLiteDatabase db;

	private DatabaseHelper DBHelper;

	public DB open(String mode) throws SQLException {
		Log.d(TAG, "db open");
		// Only the exact string "read" gives a readable database; any other mode opens it
		// writable, and a null mode throws NullPointerException.
		if (mode.equals("read")) {
			db = DBHelper.getReadableDatabase();
		} else {
			db = DBHelper.getWritableDatabase();
		}
		return this;
	}

	public DB open() throws SQLException {
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public DB(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	public void close() {
		if (DBHelper != null) {
			DBHelper.close();
		}
	}

	public long insert(String table, ContentValues init) {
		return db.insert(table, null, init);
	}

	/**
	 * True when at least one row matched where/args and was removed.
	 */
	public boolean delete(String table, String where, String[] args) {
		return db.delete(table, where, args) > 0;
	}

	/**
	 * A null table, selection, groupBy, having, orderBy or limit leaves that clause out of the
	 * SQL, and null columns selects every column.
	 */
	public Cursor query(Map map) {
		String table = null;
		String orderBy = null;
		String having = null;
		String groupBy = null;
		String[] selectionArgs = null;
		String selection = null;
		String[] columns = null;
		String limit = null; 
		try {
			table = condition(map, "table");
			orderBy = condition(map, "orderBy");
			having = condition(map, "having") ;
			groupBy = condition(map, "groupBy");
			selectionArgs = conditionForArray(map, "selectionArgs");
			selection = condition(map, "selection");
			columns = conditionForArray(map, "columns");
			limit = condition(map, "limit"); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return db.query(table, columns, selection, selectionArgs,
				groupBy, having, orderBy, limit);
	}

	public int update(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		return db.update(table, values, whereClause, whereArgs);
	}

	/**
	 * A missing key makes toString throw NullPointerException, which is caught, so the result is
	 * null; other values are turned into text, e.g. Integer 5 gives "5".
	 */
	public String condition(Map map, String key) {
		String re = null;
		try {
			re = map.get(key).toString();
		} catch (Exception e) {
		}
		return re;
	}

	/**
	 * A value that is not a String[] fails the cast, which is caught, so the result is null, as it
	 * is for a missing key.
	 */
	public String[] conditionForArray(Map map, String key) {
		String[] re = null;
		try {
			re = (String[]) map.get(key);
		} catch (Exception e) {
		}
		return re;
	}

	/**
	 * Runs the SQL text as given, with no bound arguments.
	 */
	public Cursor query(String sql) {
		return db.rawQuery(sql, null);
	}
	  
}
