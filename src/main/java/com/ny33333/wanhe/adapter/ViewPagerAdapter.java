/*
 * Builds each page on demand: instantiateItem makes an ImageView, loads the ad's image with the
 * adImgSize suffix through AsyncImageLoader, adds a click handler and adds the view to the
 * container. destroyItem removes that same view. isViewFromObject matches pages by identity,
 * because the view itself is the key that instantiateItem returns.
 */
package com.ny33333.wanhe.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ny33333.wanhe.R;
import com.ny33333.wanhe.WebActivity;
import com.ny33333.wanhe.beans.Ad;

import java.util.List;

/**
 * The home screen's ad pager: one image an ad; an ad with a link opens it in WebActivity.
 */
public class ViewPagerAdapter extends PagerAdapter {
	private Context context;
	private List<Ad> list;
	private AsyncImageLoader imageLoader = new AsyncImageLoader();

	public ViewPagerAdapter(Context context, List<Ad> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final Ad ad = list.get(position);
		final ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// A drawable the loader returns is set at once; the callback sets one that arrives later.
		Drawable cached = imageLoader.loadDrawable(context, ad.getImage() + context.getResources().getString(R.string.adImgSize),
				new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						imageView.setImageDrawable(imageDrawable);
					}
				});
		if (cached != null) {
			imageView.setImageDrawable(cached);
		}
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A null or blank link makes the tap do nothing; otherwise WebActivity gets the
				// link under "url" and the title under "title".
				if (ad.getLink() != null && ad.getLink().trim().length() > 0) {
					Intent intent = new Intent(context, WebActivity.class);
					intent.putExtra("url", ad.getLink());
					intent.putExtra("title", ad.getTitle());
					context.startActivity(intent);
				}
			}
		});
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
