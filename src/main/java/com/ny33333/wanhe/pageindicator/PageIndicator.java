/*
 * Contract for views that attach to a ViewPager and follow its pages.
 */
package com.ny33333.wanhe.pageindicator;

import android.support.v4.view.ViewPager;

/**
 * A view that shows which page of a ViewPager is current.
 */
public interface PageIndicator {
	void setViewPager(ViewPager view);
}
