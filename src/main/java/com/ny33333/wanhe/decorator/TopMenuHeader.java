/*
 * Looks up the title and the two buttons once, in the constructor; any of them is null when the
 * activity's layout lacks that id.
 */
package com.ny33333.wanhe.decorator;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.ny33333.wanhe.R;

/**
 * The views of layout/header.xml on a screen.
 */
public class TopMenuHeader {
	public TextView topMenuTitle;
	public Button topMenuLeft, topMenuRight;

	public TopMenuHeader(Activity activity) {
		topMenuTitle = (TextView) activity.findViewById(R.id.top_menu_title);
		topMenuLeft = (Button) activity.findViewById(R.id.top_menu_left);
		topMenuRight = (Button) activity.findViewById(R.id.top_menu_right);
	}
}
