/*
 * Supplies images for Html text by returning a placeholder drawable at once, sized to a box of
 * viewW by viewH, while AsyncImageLoader fetches the real image. When the image arrives, the
 * callback scales it to fit the box, centers it horizontally, swaps it into the placeholder and
 * invalidates the view so the text redraws. The other two methods turn a drawable into a bitmap
 * and rescale it to the box width.
 */
package com.ny33333.wanhe;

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

import com.ny33333.wanhe.adapter.AsyncImageLoader;
import com.ny33333.wanhe.common.URLDrawable;


public class URLImageParser implements Html.ImageGetter {
	private Activity context;
	private View view;
	AsyncImageLoader imageLoader = new AsyncImageLoader();
	/**
	 * Only viewH is initialised here, to 300. viewW is set in the constructor to 80% of the
	 * display width, for example 576 on a 720-pixel display.
	 */
	int viewW, viewH = 300;
	public URLImageParser(Activity context, View view) {
		this.context=context;		
		this.view = view;
		
		Display display = context.getWindowManager().getDefaultDisplay(); 
		viewW = display.getWidth() * 8/ 10;
	
	
	}
	
	public Drawable getDrawable(String source) {

		final URLDrawable d = new URLDrawable(); 
    		
        //等待状态的背景
		d.drawable = context.getResources().getDrawable(R.drawable.loading);
       
        AsyncImageLoader.ImageCallback callback = new AsyncImageLoader.ImageCallback(){
        	public void imageLoaded(Drawable imageDrawable, String imageUrl) {
        		// An image that is null or reports no positive width is ignored, so the loading
        		// placeholder stays.
        		if((imageDrawable != null) && (imageDrawable.getIntrinsicWidth() > 0)){
        			Log.d("business","image not null:" + imageDrawable);
        			int width = imageDrawable.getIntrinsicWidth();
        			int height = imageDrawable.getIntrinsicHeight();
        			int left = 0, top = 0;
        			// Width is fitted first and height second, keeping the ratio with integer
        			// division. With viewW 576, a 1000x500 image becomes 576x288 at left 0. A
        			// 400x600 image first gets left 88, then the height limit makes it 200x300 at
        			// left 188.
        			if(width>viewW){
        				height = height * viewW / width;
        				width = viewW;
        			}else{
        				left = (viewW - width) / 2;
        			}
        			if(height > viewH){
        				width = width * viewH / height;
        				height = viewH;
        				left = (viewW - width) / 2;
        			}
        			Log.d("nimei","3 " + width + " " + height + " " + left + " " + top);
        			imageDrawable.setBounds(left, top, width + left, top + height);
        			d.drawable = imageDrawable;
                    view.invalidate();
        			
        		}
       	
        	}
        };
        // An image already in the loader's cache comes back at once, without the callback.
        Drawable cached = imageLoader.loadDrawable(context, source, callback);
        if (cached != null) {
        	callback.imageLoaded(cached, source);
        }
          // The placeholder reserves viewW by viewH before any image arrives. The callback
          // swaps d.drawable and invalidates the view to redraw.
          d.setBounds(0, 0, viewW, viewH);
        	
        
        return d;
    }
    /**
     * Scales the bitmap on both axes by viewW over its width, so the result is about viewW wide
     * and keeps its ratio; the height is not limited to viewH. For example, a 288-wide image with
     * viewW 576 is doubled.
     */
    public BitmapDrawable get43DrawableByPath(Drawable imageDrawable) {

    	Bitmap imageBitMap = drawableToBitmap(imageDrawable); //把drawable类型转化成bitmap类型

		float scaleWidth = ((float) viewW/ imageBitMap.getWidth());

		Log.d("nimei","1: " + viewW + " " + viewH + " " + imageBitMap.getWidth() + " " + imageBitMap.getHeight() + " " + scaleWidth);
		Matrix m = new Matrix();
		m.postScale(scaleWidth, scaleWidth);//按新的倍数获得等比例放缩后的位图
		Bitmap resizedBitmap = Bitmap.createBitmap(imageBitMap, 0, 0, imageBitMap.getWidth(), imageBitMap.getHeight(), m, true);

		BitmapDrawable bitMapDrawable = new BitmapDrawable(resizedBitmap);
		Log.d("nimei","2: " + bitMapDrawable.getIntrinsicWidth() + " " + bitMapDrawable.getIntrinsicHeight());
		if(bitMapDrawable.getIntrinsicHeight() > viewH){
			//先不考虑
		}
		return bitMapDrawable;
	}
    
    /**
     * Draws the drawable into a new bitmap of its intrinsic size. It uses RGB_565 when the
     * drawable is opaque and ARGB_8888 otherwise, so transparency is kept. setBounds changes the
     * passed drawable's own bounds, and a drawable with no positive intrinsic size makes
     * createBitmap throw.
     */
    public Bitmap drawableToBitmap(Drawable drawable){

    	Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), 

    	drawable.getIntrinsicHeight(), 

    	drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 

    	: Bitmap.Config.RGB_565);


		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable 
		.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
  }		
	
}
