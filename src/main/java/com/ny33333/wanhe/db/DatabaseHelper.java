/*
 * Opens the database file by name through SQLiteOpenHelper. When the file is new, onCreate builds
 * one table per name in Table, with every field as TEXT except the primary key.
 */
package com.ny33333.wanhe.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens business.db3, the copy of the server's data that UpdateListener downloads.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "business.db3";
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Makes each of Table's tables that the file does not hold yet.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String tbName : Table.getTableNames()) {
			String pk = Table.getPkName(tbName);
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tbName + " (");
			// Each field name is quoted, so names that clash with SQL keywords still work.
			String[] fields = (String[]) Table.getFieldsByTbName(tbName);
			for (int i = 0; i < fields.length; i++) {
				sql.append(i > 0 ? ", " : "").append("\"").append(fields[i]).append("\"");
				// The key column becomes INTEGER PRIMARY KEY, e.g. fields id and title with pk id
				// give ("id" INTEGER PRIMARY KEY, "title" TEXT).
				sql.append(fields[i].equals(pk) ? " INTEGER PRIMARY KEY" : " TEXT");
			}
			db.execSQL(sql.append(")").toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
