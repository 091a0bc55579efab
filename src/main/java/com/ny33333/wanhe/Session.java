/*
 * Loads the stored language suffix when the application starts and keeps it in a static field that
 * any code reads with getLang and changes with setLang.
 */
package com.ny33333.wanhe;

import android.app.Application;

import com.ny33333.wanhe.common.Common;

/**
 * The application. It keeps the language suffix of the session: "" for Chinese, "_en" for English.
 */
public class Session extends Application {
	private static String lang = "";

	@Override
	public void onCreate() {
		super.onCreate();
		// The choice that IndexActivity stores under "language" carries over to the next start.
		lang = getSharedPreferences(Common.getSharedPreferencesFile(), MODE_PRIVATE).getString("language", "");
	}

	public static String getLang() {
		return lang;
	}

	/**
	 * Changes only the value in memory; storing it under "language" is up to the caller.
	 */
	public static void setLang(String lang) {
		Session.lang = lang;
	}
}
