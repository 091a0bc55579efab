package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics service, which no registry serves: it records nothing.
 */
public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/**
	 * Enables no crash reporting, unlike Umeng.
	 */
	public static void onError(Context context) {
	}
}
