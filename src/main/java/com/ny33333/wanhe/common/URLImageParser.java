/*
 * Supplies the images for HTML text rendered through Html.ImageGetter. getDrawable returns a
 * placeholder at once. AsyncImageLoader later delivers the real image, which is fitted into a box
 * 80% of the screen wide and at most viewH high, swapped into the placeholder, and shown by
 * redrawing the host view. The two bitmap helpers rasterize a drawable at its intrinsic size and
 * rescale it uniformly to viewW.
 */
package com.ny33333.wanhe.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.ny33333.wanhe.R;
import com.ny33333.wanhe.adapter.AsyncImageLoader;


public class URLImageParser implements Html.ImageGetter {
	private Activity context;
	/**
	 * Height cap for every loaded image and the height reserved by each placeholder.
	 */
	int viewH = 300;//默认高度
	int viewW = 0;
	private View view;
	AsyncImageLoader imageLoader = new AsyncImageLoader();


	public URLImageParser(Activity context, View view) {
		this.context = context;
		this.view = view;
		Display display = context.getWindowManager().getDefaultDisplay();  
		// For example, a 1080 px wide display gives viewW = 864.
		viewW = display.getWidth()*8/10;   	//取当前屏幕宽度的8/10
	}

	public Drawable getDrawable(String source) {  
		// The wrapper is returned before the real image exists, so the callback later replaces its
		// drawable field instead of returning a new object.
		final URLDrawable d = new URLDrawable();  

		d.drawable = context.getResources().getDrawable(R.drawable.loading);

		AsyncImageLoader.ImageCallback callback = new AsyncImageLoader.ImageCallback() {

			public void imageLoaded(Drawable imageDrawable, String imageUrl) {

				// A null image or one with no intrinsic width is ignored, and the loading drawable
				// stays in place.
				if(imageDrawable != null && imageDrawable.getIntrinsicWidth() > 0){
					Log.d("business", "image not null:" + imageDrawable);

					int left = 0;
					int width = imageDrawable.getIntrinsicWidth();
					int top = 0;
					int height = imageDrawable.getIntrinsicHeight();
					// Worked example with viewW 864: a 1200x900 image becomes 864x648 here.
					// Because 648 > 300, the next block makes it width 300*864/648 = 400, height
					// 300, left (864-400)/2 = 232.
					if(width > viewW){
						height = viewW * height / width;
						width = viewW;
					}else{
						// An image narrower than viewW is centred horizontally in the reserved
						// box.
						left = (viewW - width) / 2;
					}

					if(height > viewH){
						width = viewH * width / height;
						left = (viewW - width) / 2;
						height = viewH;
					}

					Log.d("nimei", "3 " + width + " " + height + " " + left + " " + top);
					imageDrawable.setBounds(left, top, width + left, height + top);
					d.drawable = imageDrawable;
					// Redraw the host view so it shows the swapped-in drawable, which may arrive
					// well after getDrawable returned.
					URLImageParser.this.view.invalidate();
				}
			}

		};
		// An image already in the loader's cache comes back at once, without the callback.
		Drawable cached = imageLoader.loadDrawable(context, source, callback);
		if (cached != null) {
			callback.imageLoaded(cached, source);
		}

		// The placeholder always reserves viewW x viewH, whatever size the final image gets.
		d.setBounds(0, 0, viewW, viewH);

		return d; 
	}  

	public BitmapDrawable get43DrawableByPath(Drawable imageDrawable) {  
		Bitmap imageBitMap = drawableToBitmap(imageDrawable);

		// One factor is applied to both axes to keep the aspect ratio. For example, viewW 864 and
		// a 432 px bitmap give 2.0. The resulting height is not capped.
		float scaleWidth=(float)viewW/imageBitMap.getWidth();

		Log.d("nimei", "1: " + viewW + " " + viewH + " " + imageBitMap.getWidth() + " " + imageBitMap.getHeight() + " " + scaleWidth);
		Matrix m = new Matrix();  
		m.postScale(scaleWidth,scaleWidth);
		Bitmap resizedBitmap = Bitmap.createBitmap(imageBitMap, 0, 0, imageBitMap.getWidth(), imageBitMap.getHeight(), m,true);  

		BitmapDrawable bitMapDrawable = new BitmapDrawable(resizedBitmap);
		Log.d("nimei", "2: " + bitMapDrawable.getIntrinsicWidth() + " " + bitMapDrawable.getIntrinsicHeight());  
		if(bitMapDrawable.getIntrinsicHeight() > viewH){  
		} 

		return bitMapDrawable;
	}  


	public Bitmap drawableToBitmap(Drawable drawable)   
	{      
		// Non-opaque drawables get ARGB_8888 so alpha is kept; opaque ones use the smaller
		// RGB_565. The drawable's bounds are overwritten to its intrinsic size before drawing.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight(),  
				drawable.getOpacity() != PixelFormat.OPAQUE ?Bitmap.Config.ARGB_8888   
						: Bitmap.Config.RGB_565);  
		Canvas canvas = new Canvas(bitmap);  
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());  
		drawable.draw(canvas);  

		return bitmap;  
	}  

}
