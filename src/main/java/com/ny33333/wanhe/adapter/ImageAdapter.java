/*
 * Feeds a Gallery with one prebuilt ImageView per product. createReflectedImages must run after
 * construction and before the gallery asks for views, since getView returns the array entries it
 * fills. Each image is requested from AsyncImageLoader with the newArrivalImgSize suffix; a
 * returned drawable is applied at once, and the callback applies one that arrives later.
 * setReflectedImage then draws the image with a flipped, fading half below it.
 */
package com.ny33333.wanhe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ny33333.wanhe.R;
import com.ny33333.wanhe.beans.Product;

import java.util.List;

/**
 * The new arrivals' gallery items: each product's image with its reflection below.
 */
public class ImageAdapter extends BaseAdapter {
	/**
	 * Pixels between the bottom of the image and the top of its reflection.
	 */
	private static final int reflectionGap = 4;
	private Context mContext;
	private List<Object> products;
	/**
	 * Sized to the product count; its entries stay null until createReflectedImages fills them.
	 */
	private ImageView[] mImages;
	private AsyncImageLoader imageLoader = new AsyncImageLoader();

	public ImageAdapter(Context context, List<Object> products) {
		mContext = context;
		this.products = products;
		mImages = new ImageView[products.size()];
	}

	/**
	 * Makes an item for each product; its reflected image is set once the image has loaded.
	 */
	public void createReflectedImages() {
		// Each item is half the screen wide and one and a half times that tall, e.g. a 720 px
		// screen gives 360 by 540.
		int width = mContext.getResources().getDisplayMetrics().widthPixels / 2;
		for (int i = 0; i < products.size(); i++) {
			final ImageView imageView = new ImageView(mContext);
			imageView.setLayoutParams(new Gallery.LayoutParams(width, width * 3 / 2));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			mImages[i] = imageView;
			Product product = (Product) products.get(i);
			// The view is final so that the callback can still reach it after the loop has moved
			// on.
			Drawable cached = imageLoader.loadDrawable(mContext, product.getImage() + mContext.getResources().getString(R.string.newArrivalImgSize),
					new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Drawable imageDrawable, String imageUrl) {
							setReflectedImage(imageView, imageDrawable);
						}
					});
			// A non-null return is applied right away; otherwise the callback sets the image once
			// it has loaded.
			if (cached != null) {
				setReflectedImage(imageView, cached);
			}
		}
	}

	private void setReflectedImage(ImageView imageView, Drawable drawable) {
		// Only bitmaps can be flipped and redrawn; any other drawable leaves the item without an
		// image.
		if (!(drawable instanceof BitmapDrawable)) {
			return;
		}
		Bitmap original = ((BitmapDrawable) drawable).getBitmap();
		int width = original.getWidth();
		int height = original.getHeight();
		Matrix matrix = new Matrix();
		matrix.preScale(1, -1);
		// The lower half of the image, upside down, fading out below the image.
		Bitmap reflection = Bitmap.createBitmap(original, 0, height / 2, width, height / 2, matrix, false);
		// One and a half times the image's height, e.g. 200x300 becomes 200x450: the image on top
		// and the reflection starting 4 px below it.
		Bitmap withReflection = Bitmap.createBitmap(width, height + height / 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(withReflection);
		canvas.drawBitmap(original, 0, 0, null);
		canvas.drawBitmap(reflection, 0, height + reflectionGap, null);
		Paint paint = new Paint();
		paint.setShader(new LinearGradient(0, height, 0, withReflection.getHeight() + reflectionGap,
				0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
		// DST_IN keeps the pixels already drawn and scales their alpha by the gradient, so the
		// reflection fades out downwards.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, height, width, withReflection.getHeight() + reflectionGap, paint);
		imageView.setImageBitmap(withReflection);
	}

	public int getCount() {
		// Counts the item array, which has one slot per product.
		return mImages.length;
	}

	public Object getItem(int position) {
		return products.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return mImages[position];
	}
}
