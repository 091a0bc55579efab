/*
 * Adapts SearchAdapter so loaded images are scaled to a fixed display width, taken from the second
 * extra constructor argument or 480 by default.
 */
package com.ny33333.wanhe.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;

public class VideoAdapter extends SearchAdapter {
	protected int screen_width =  480;
	public VideoAdapter(Context context,
			List<? extends Map<String, Object>> data, int resource,
			String[] from, int[] to, String... imgSize) {
		super(context, data, resource, from, to, imgSize);
		// 第二个参数为屏幕宽度
		if (imgSize.length > 1){
			Log.d("business", "screen_width:"+imgSize[1]);
			// A non-numeric value throws NumberFormatException here.
			screen_width = imgSize[1] == null ? screen_width: Integer.parseInt(imgSize[1]);

		}
	}
	@Override
	public void setViewImage(Context context, final ImageView v, String url) {
		AsyncImageLoader.ImageCallback callback = new AsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				// Skips null and zero-width images, which also keeps the division below from being
				// by zero.
				if(imageDrawable != null && imageDrawable.getIntrinsicWidth() > 0){
					v.getLayoutParams().width = screen_width;
					// The 3/2 factors cancel in the ratio; e.g. a 200x100 image at width 480 gives
					// real_width 300, real_height 150, height 480*150/300 = 240.
					int real_width = Math.round((float)imageDrawable.getIntrinsicWidth()*3/2);
					int real_height = imageDrawable.getIntrinsicHeight()*3/2;
					v.getLayoutParams().height = screen_width*real_height/real_width;
					v.setImageDrawable(imageDrawable);
				}
			}
		};
		// An image already in the loader's cache comes back at once, without the callback.
		Drawable cached = imageLoader.loadDrawable(context, url, callback);
		if (cached != null) {
			callback.imageLoaded(cached, url);
		}
	}
	
}
