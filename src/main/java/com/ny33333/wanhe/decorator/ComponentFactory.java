/*
 * The constructor adds a FootBarLayout to the activity's navigation view when that view is a
 * ViewGroup, so it must run after setContentView. getTopMenuHeader then looks up the header's
 * views, and setViewHeight fits a view between the header and the footer.
 */
package com.ny33333.wanhe.decorator;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.ny33333.wanhe.R;
import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.layout.FootBarLayout;

/**
 * Builds the shared parts of a screen: the header, and the footer when the layout has a navigation
 * container.
 */
public class ComponentFactory {
	private Activity activity;

	public ComponentFactory(Activity activity) {
		this.activity = activity;
		View navigation = activity.findViewById(R.id.navigation);
		if (navigation instanceof ViewGroup) {
			((ViewGroup) navigation).addView(new FootBarLayout(activity));
		}
	}

	public TopMenuHeader getTopMenuHeader() {
		return new TopMenuHeader(activity);
	}

	/**
	 * Same sizing as MyListActivity.setViewHeight: the window less 60 px and the status bar, and
	 * 90 px more when there is a footer.
	 */
	public void setViewHeight(View view) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		int window_height = display.getHeight();
		if (activity.findViewById(R.id.navigation) == null) {
			// E.g. an 800 px window with a 25 px status bar gives 715 px.
			view.getLayoutParams().height = window_height - 60 - Common.getStatusBarHeight(activity);
		} else {
			// With a footer, the same window gives 625 px.
			view.getLayoutParams().height = window_height - 90 - 60 - Common.getStatusBarHeight(activity);
		}
	}
}
