/*
 * An ImageView subclass with no behaviour of its own; both constructors only pass the context and
 * XML attributes through.
 */
package com.ny33333.wanhe.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of the photo and product image screens.
 */
public class PhotoView extends ImageView {

	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
