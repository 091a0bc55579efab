/*
 * Checks whether external storage is mounted and, from that, picks the root folder for the app's
 * files.
 */
package com.ny33333.wanhe.imageload;

import android.os.Environment;

public class CommonUtil {
	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The SD card's root, else the phone's data folder; both end with a slash.
	 */
	public static String getRootFilePath() {
		if (hasSDCard()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
		} else {
			return Environment.getDataDirectory().getAbsolutePath() + "/data/";
		}
	}
}
