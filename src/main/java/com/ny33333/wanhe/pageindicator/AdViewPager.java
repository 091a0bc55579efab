/*
 * A ViewPager subclass with no behaviour of its own; both constructors only pass the context and
 * XML attributes through.
 */
package com.ny33333.wanhe.pageindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the home screen's ads.
 */
public class AdViewPager extends ViewPager {

	public AdViewPager(Context context) {
		super(context);
	}

	public AdViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
