/*
 * A Gallery with both constructors, so it can be made in code or inflated from a layout.
 */
package com.ny33333.wanhe.gallary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The new arrivals' gallery.
 */
public class GalleryFlow extends Gallery {

	public GalleryFlow(Context context) {
		super(context);
	}

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
