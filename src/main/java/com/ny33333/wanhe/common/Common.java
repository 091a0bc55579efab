/*
 * Static helpers shared across the app: server URLs built from one host, conversion of query
 * results into maps and beans, date formatting, an exit dialog, the status bar height and an SD
 * card folder. getImagePath is the base of the database, APK and upload URLs, so changing
 * getHostName moves all of them.
 */
package com.ny33333.wanhe.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Environment;

import com.ny33333.wanhe.R;
import com.ny33333.wanhe.imageload.CommonUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Common {
	/**
	 * The preferences file from which Session reads the language.
	 */
	private static final String SHARED_PREFERENCES_FILE = "wanhe";

	/**
	 * The server's host, e.g. "apidata.ny33333.com" or "127.0.0.1:8080"; the system property
	 * wanhe.host sets it.
	 */
	public static String getHostName() {
		return System.getProperty("wanhe.host", "apidata.ny33333.com");
	}

	/**
	 * The database and APK paths both extend this one, e.g. the database lies at
	 * Public/Uploads/db/business.db3 on the host.
	 */
	public static String getImagePath() {
		return "http://" + getHostName() + "/Public/Uploads/";
	}

	public static String getDBDownPath() {
		return getImagePath() + "db/business.db3";
	}

	public static String getApkUrl() {
		return getImagePath() + "apk/wanhe.apk";
	}

	public static String getSharedPreferencesFile() {
		return SHARED_PREFERENCES_FILE;
	}

	/**
	 * Each map becomes a bean of the class; a field takes the value of the key of its name.
	 */
	public static List<Object> ListToBean(List<Map<String, Object>> list, Class cls) {
		List<Object> beans = new ArrayList<Object>();
		// A null list gives an empty list, never null.
		if (list == null) {
			return beans;
		}
		try {
			for (Map<String, Object> map : list) {
				// The class needs a no-argument constructor it can reach; any failure ends the
				// loop and returns the beans made so far.
				Object bean = cls.newInstance();
				// Only fields declared on the class itself are set, not inherited ones.
				for (Field field : cls.getDeclaredFields()) {
					Object value = map.get(field.getName());
					// Only String fields are filled, from the value's toString, e.g. an Integer 5
					// becomes "5"; missing keys and other field types stay as the constructor left
					// them.
					if (value != null && field.getType() == String.class) {
						field.setAccessible(true);
						field.set(bean, value.toString());
					}
				}
				beans.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return beans;
	}

	/**
	 * The cursor's rows as maps of the given fields; a field the cursor lacks is left out.
	 */
	public static List<Map<String, Object>> converCursorToList(Cursor cursor, String[] fields) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (cursor == null) {
			return list;
		}
		// Reads on from the cursor's current position.
		while (cursor.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			for (String field : fields) {
				int index = cursor.getColumnIndex(field);
				if (index >= 0) {
					// Every value is read as a string, whatever the column's type.
					map.put(field, cursor.getString(index));
				}
			}
			list.add(map);
		}
		// The cursor is closed here, so callers must not use it afterwards.
		cursor.close();
		return list;
	}

	/**
	 * Formats unix seconds, e.g. "1356998400" as "2013-01-01" with the default format.
	 */
	public static String TimeStampDate(String timestamp, String format) {
		if (format == null) {
			format = "yyyy-MM-dd";
		}
		try {
			// Seconds are multiplied by 1000 for Date's milliseconds, and the date is formatted in
			// the device's time zone.
			return new SimpleDateFormat(format).format(new Date(Long.parseLong(timestamp.trim()) * 1000));
		} catch (Exception e) {
			// Input that cannot be parsed, null included, is returned as it came.
			return timestamp;
		}
	}

	public static void exitDialog(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.tip);
		builder.setMessage(R.string.exit);
		builder.setPositiveButton(R.string.Confirm, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Only the confirm button finishes the activity; cancel just closes the dialog.
				dialog.dismiss();
				activity.finish();
			}
		});
		builder.setNegativeButton(R.string.Cancel, null);
		builder.create().show();
	}

	public static int getStatusBarHeight(Activity activity) {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Zero when the platform defines no such dimension.
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	/**
	 * The folder dir on the SD card, made when absent; null when no card is mounted.
	 */
	public static File getsdCardPath(String dir) {
		if (!CommonUtil.hasSDCard()) {
			return null;
		}
		File file = new File(Environment.getExternalStorageDirectory(), dir);
		// An existing folder is returned as it is; a folder that cannot be made gives null, as a
		// missing card does.
		if (!file.exists() && !file.mkdirs()) {
			return null;
		}
		return file;
	}
}
