/*
 * Draws through its public drawable field, which can be set after construction; while that field
 * is null, nothing is drawn.
 */
package com.ny33333.wanhe.common;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Stands in for an image of an HTML text until it is loaded; it draws whatever drawable holds.
 */
public class URLDrawable extends BitmapDrawable {
	public Drawable drawable;

	@Override
	public void draw(Canvas canvas) {
		if (drawable != null) {
			drawable.draw(canvas);
		}
	}
}
