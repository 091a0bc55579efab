/*
 * Builds a four-tab footer bar from a layout resource and sizes each tab to a quarter of the
 * screen width. The constructor compares the host activity's class with each tab's target. On a
 * match the tab shows its selected drawable and cannot be clicked. Otherwise it shows its normal
 * drawable and, when clicked, starts the target activity and finishes the host, so footer screens
 * do not pile up on the back stack. The recommend tab works differently: it opens an SMS draft
 * holding the app name and download URL.
 */
package com.ny33333.wanhe.layout;

import android.app.Activity;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ny33333.wanhe.ContactUsActivity;
import com.ny33333.wanhe.IndexActivity;
import com.ny33333.wanhe.NewArrivalActivity;
import com.ny33333.wanhe.R;
import com.ny33333.wanhe.RecommandActivity;
import com.ny33333.wanhe.common.Common;

public class FootBarLayout extends RelativeLayout {

	private TextView index,recommand,newarrival,contactus;

	public FootBarLayout(final Activity activity) {
		super(activity);
		LayoutInflater.from(activity).inflate(R.layout.footer_layout, this, true);
		Display d = activity.getWindowManager().getDefaultDisplay();
		int deviceWidth = d.getWidth();
		// Integer division: on a 1080-pixel-wide display each tab gets 270 pixels; on a 1082-pixel
		// display the two leftover pixels go unused.
		int width = deviceWidth/4;
		index = (TextView) findViewById(R.id.index);
		index.getLayoutParams().width = width;
		// This is an exact class comparison, so a subclass of IndexActivity still gets the
		// clickable, unselected tab.
		if (activity.getClass().equals(IndexActivity.class)) {
			index.setClickable(false);
			index.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_bg_1_2, 0, 0);
		} else {
			index.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_bg_1, 0, 0);
			index.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity,IndexActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}
			});
		}
		
		recommand = (TextView) findViewById(R.id.recommand);
		recommand.getLayoutParams().width = width;
		// This tab keeps whatever drawable the layout declares. On RecommandActivity it simply
		// gets no click listener.
		if (!activity.getClass().equals(RecommandActivity.class)) {
			recommand.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// An ACTION_VIEW intent with this MIME type and an sms_body extra opens a
					// messaging app with the text prefilled. The host is not finished here, so
					// Back returns to it.
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.putExtra("sms_body", getResources().getString(R.string.app_name) + getResources().getString(R.string.download_address) + ": " + Common.getApkUrl());
					it.setType("vnd.android-dir/mms-sms");
					activity.startActivity(it);
				}
			});
		}
		
		// The new-arrival tab is the view with id message in the footer layout.
		newarrival = (TextView) findViewById(R.id.message);
		newarrival.getLayoutParams().width = width;
		if (activity.getClass().equals(NewArrivalActivity.class)) {
			newarrival.setClickable(false);
			newarrival.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_bg_3_2, 0, 0);
		} else {
			newarrival.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_bg_3, 0, 0);
			newarrival.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity,NewArrivalActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}
			});
		}
		
		contactus = (TextView) findViewById(R.id.contactus);
		contactus.getLayoutParams().width = width;
		if (activity.getClass().equals(ContactUsActivity.class)) {
			contactus.setClickable(false);
			contactus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_bg_4_2, 0, 0);
		} else {
			contactus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_bg_4, 0, 0);
			contactus.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity,ContactUsActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}
			});
		}
	}

}
