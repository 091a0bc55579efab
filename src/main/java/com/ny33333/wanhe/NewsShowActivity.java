/*
 * Displays one News bean passed as the news extra: its title, formatted creation date, an optional
 * image and its HTML body. The image is fetched asynchronously and sized to 80% of the screen
 * width with its aspect ratio kept. Tapping the image opens PhotoShowActivity with the image
 * address. The body is rendered with URLImageParser as the image getter, so inline images are
 * fetched through it.
 */
package com.ny33333.wanhe;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ny33333.wanhe.adapter.AsyncImageLoader;
import com.ny33333.wanhe.beans.News;
import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.decorator.ComponentFactory;
import com.ny33333.wanhe.decorator.TopMenuHeader;
import com.ny33333.wanhe.photoview.PhotoView;

public class NewsShowActivity extends MyActivity{
	private TextView title, create_date, body;
	private ImageView news_image, news_image_full;
	private ProgressBar mProgressBar;
	private AlertDialog mDialog;
	private LinearLayout layout_image_full;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mDialog.dismiss();			
		}
	};
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_show_activity);	
		uMengSetting();
    
		/** Get the parsed data from NewsList Activity that set the value for each item.*/
		Intent intent = getIntent();  //Original Listed activity intent
	    // The extra must be present, because title, date and content are read from it without a
	    // null check.
	    News news = (News) intent.getSerializableExtra("news"); //Initialize News class and receive parsed data
	    
		ComponentFactory cf = new ComponentFactory(this);
		TopMenuHeader topMenu;
		topMenu = cf.getTopMenuHeader();
		topMenu.topMenuTitle.setText(getResources().getString(R.string.detail));
		topMenu.topMenuLeft.setVisibility(View.GONE);
		topMenu.topMenuRight.setVisibility(View.GONE);
		
	    title = (TextView) findViewById(R.id.title);
	    title.setText(news.getTitle());
	    
	    create_date = (TextView) findViewById(R.id.create_date);
	    create_date.setText(Common.TimeStampDate(news.getCreate_time().toString(),null));
	    // The image views and their listeners are set up only when the news has a non-empty image
	    // address.
	    if (news.getImage()!= null && !news.getImage().equals("")) {
	    	news_image = (ImageView) findViewById(R.id.news_image);
		    mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
		    mProgressBar.setVisibility(View.VISIBLE);
			mProgressBar.setIndeterminate(false);
			
	    	AsyncImageLoader imageLoader = new AsyncImageLoader();	    	
			// The newsShowImgSize string resource is appended to the image address to form the
			// request.
			imageLoader.loadDrawable(NewsShowActivity.this, news.getImage() + getResources().getString(R.string.newsShowImgSize),
											new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Drawable imageDrawable, String imageUrl){
					// A drawable with zero width would cause a division by zero below, so it is
					// skipped and the progress bar stays visible.
					if (imageDrawable != null && imageDrawable.getIntrinsicWidth() > 0) {
						news_image.getLayoutParams().width = (int) (widthOfScreen*0.8);
						// The height keeps the aspect ratio using integer division. With a screen
						// width of 720 the width is 576, and a 400 by 300 image gets 576 * 300 /
						// 400 = 432.
						news_image.getLayoutParams().height = (int) (widthOfScreen*0.8) * imageDrawable.getMinimumHeight() / imageDrawable.getIntrinsicWidth();
						news_image.setImageDrawable(imageDrawable);
						mProgressBar.setVisibility(View.GONE);
					}				
				}
			});
			
			layout_image_full = (LinearLayout) findViewById(R.id.layout_image_full);
			news_image_full = (PhotoView) findViewById(R.id.news_image_full);
			news_image.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(NewsShowActivity.this, PhotoShowActivity.class);
					// Passes the bare image address, and PhotoShowActivity appends its own size
					// suffix.
					intent.putExtra("photo", news.getImage());
					startActivity(intent);
				}
			});
			news_image_full.setOnClickListener(new View.OnClickListener() {					
				public void onClick(View v) {
					// Tapping either the full-size image or its container hides the overlay again.
					layout_image_full.setVisibility(View.INVISIBLE);					
				}
			});
			layout_image_full.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					layout_image_full.setVisibility(View.INVISIBLE);					
				}
			});	
	    }
	    
	    body = (TextView) findViewById(R.id.body);
	    
		URLImageParser p = new URLImageParser(NewsShowActivity.this,body);
		// With no tag handler, any tags that Html does not support are dropped from the body.
		Spanned htmlSpan = Html.fromHtml(news.getContent(), p, null);
		title.invalidate();
		body.setText(htmlSpan);	    
	    
	}
	

}
