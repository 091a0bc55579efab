/*
 * Creates a progress dialog with the load string as its message; showing and dismissing it are
 * left to the caller.
 */
package com.ny33333.wanhe.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import com.ny33333.wanhe.R;

public class ProDialog {
	/**
	 * A loading dialog, not yet shown.
	 */
	public static ProgressDialog setProgressDialog(Activity activity) {
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getResources().getString(R.string.load));
		return progressDialog;
	}
}
