/*
 * A ViewPager that declines to take over horizontal drags while the current image is panned past a
 * screen edge, so the child can keep panning instead of paging. Callers supply the image's Matrix
 * and Rect through setMatrix and setRect. On every intercept check, setImageState turns them into
 * on-screen bounds, which are kept in mapState.
 */
package com.ny33333.wanhe.layout;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class ImageViewPager extends ViewPager {
	
	private boolean leftIntercept = false;
	private boolean rightIntercept = false;
	int lastX, curX;
	int moveDistance;
	private Matrix matrix;
	private Rect rect;
	private Context context;

	public ImageViewPager(Context context) {
		super(context);
		this.context = context;
		mapState = new ImageState();
	}

	public ImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mapState = new ImageState();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = (int) ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			curX = (int) ev.getX();
			// The delta is measured from the previous event, not from ACTION_DOWN; a positive
			// value means a rightward drag.
			moveDistance = curX - lastX;
			lastX = curX;
			break;
		}
		
		// Until setMatrix and setRect are called this throws and the exception is swallowed. The
		// previous bounds stay, initially all zero, so normal paging applies.
		try {
			setImageState();
		} catch (Exception e) {}
		
		// A rightward drag while the image's left edge is still off-screen to the left leaves the
		// event with the child, so it can pan.
		if (moveDistance > 0 && mapState.left < 0) {
			Log.d("nimei", "left");
			result = false;
		} else if (moveDistance < 0 && mapState.right > getWidth()) {
			Log.d("nimei", "right");
			result = false;
		} else {
			Log.d("nimei", "正常");
			result = super.onInterceptTouchEvent(ev);
		}
		
		return result;
	}

	public void setTouchIntercept(int dir, boolean intercept) {
		if (dir == 1) {
			leftIntercept = intercept;
		} else {
			rightIntercept = intercept;
		}
	}

	public void setMatrix(Matrix matrix) {
		this.matrix = matrix;
	}

	public void setRect(Rect rect) {
		this.rect = rect;
	}

	private ImageState mapState;
	
	public void setImageState() {
		float m[] = new float[9];
		matrix.getValues(m);
		mapState.left = m[Matrix.MTRANS_X];
		mapState.top = m[Matrix.MTRANS_Y];
		// Translate plus scaled width, e.g. left -100, width 400, scale 1.5 gives right 500; MSCALE_X
		// scales both axes.
		mapState.right = mapState.left + rect.width() * m[Matrix.MSCALE_X];
		mapState.bottom = mapState.top + rect.height() * m[Matrix.MSCALE_X];
	}
	
	private class ImageState {
		private float left = 0;
		private float top = 0;
		private float right = 0;
		private float bottom = 0;
	}
}
