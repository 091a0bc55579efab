package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's app update service, which no registry serves: it never finds an update.
 */
public class UmengUpdateAgent {
	/**
	 * Contacts no server, unlike Umeng.
	 */
	public static void update(Context context) {
	}
}
