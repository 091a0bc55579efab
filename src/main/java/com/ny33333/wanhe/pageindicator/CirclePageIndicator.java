/*
 * Draws a centred row of evenly spaced dots, one per page of the attached pager. Every dot is
 * outlined in gray, and the current page's dot is also filled white. setViewPager makes this view
 * the pager's page-change listener and copies its current item. After that, onPageSelected tracks
 * the selection and redraws, while the scroll callbacks do nothing.
 */
package com.ny33333.wanhe.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one a page, centered; the current page's dot is filled.
 */
public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {
	private ViewPager mViewPager;
	private int mCurrentPage;
	private float mRadius;
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is 3 dp scaled by display density, so it is 3 px at density 1 and 6 px at
		// density 2. The stroke width is a third of that, 1 px or 2 px.
		mRadius = 3 * getResources().getDisplayMetrics().density;
		mPaintFill.setStyle(Paint.Style.FILL);
		mPaintFill.setColor(Color.WHITE);
		mPaintStroke.setStyle(Paint.Style.STROKE);
		mPaintStroke.setColor(Color.GRAY);
		mPaintStroke.setStrokeWidth(mRadius / 3);
	}

	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// The pager holds a single listener through this setter, so attaching replaces any
		// listener set on it before.
		mViewPager.setOnPageChangeListener(this);
		mCurrentPage = view.getCurrentItem();
		invalidate();
	}

	/**
	 * The number of dots: the pager's page count, 0 without a pager or adapter.
	 */
	public int getCount() {
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return 0;
		}
		return mViewPager.getAdapter().getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		float gap = mRadius * 3;
		// Centres the row on the view. With width 100, radius 3 (gap 9) and three dots, left is
		// (100 - 18) / 2 = 41, giving centres at 41, 50 and 59. With no dots the loop draws
		// nothing.
		float left = (getWidth() - gap * (count - 1)) / 2;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			float cx = left + i * gap;
			// The fill is drawn before the stroke, so the gray ring stays on top of the white dot.
			if (i == mCurrentPage) {
				canvas.drawCircle(cx, cy, mRadius, mPaintFill);
			}
			canvas.drawCircle(cx, cy, mRadius, mPaintStroke);
		}
	}

	public void onPageSelected(int position) {
		mCurrentPage = position;
		invalidate();
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
