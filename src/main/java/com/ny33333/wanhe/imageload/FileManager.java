/*
 * Returns the save directory, built by appending a fixed subpath to the root file path.
 */
package com.ny33333.wanhe.imageload;

import android.content.Context;

public class FileManager {
	public static String getSaveFilePath(Context context) {
		if (CommonUtil.hasSDCard()) {
			return CommonUtil.getRootFilePath() + "wanhe/files/";
		} else {
			return CommonUtil.getRootFilePath() + "wanhe/files";
		}
	}
}
