/*
 * Public widget fields that an activity fills in once and reads later.
 */
package com.ny33333.wanhe.common;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 活动所用到的控件
 */
public class ViewHolder {
	public EditText username,password,confirm_password,message,old_password,new_password;
	public ImageView image;
	public LinearLayout mLinearLayout;
}
