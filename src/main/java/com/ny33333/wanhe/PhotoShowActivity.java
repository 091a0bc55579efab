/*
 * Shows one photo full screen in a PhotoView, loading the photo extra with the newsShowBigImgSize
 * suffix appended. A tap on the image closes the screen.
 */
package com.ny33333.wanhe;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ny33333.wanhe.adapter.AsyncImageLoader;
import com.ny33333.wanhe.photoview.PhotoView;

public class PhotoShowActivity extends MyActivity {
	private ImageView imgPicture;
	private String photo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_show_activity);
		
	    Intent intent = getIntent();
	    photo = intent.getStringExtra("photo"); 
		    
	    imgPicture = (PhotoView) findViewById(R.id.imgPicture);
	    // A null or empty address loads nothing, but the tap-to-close listener is still set.
	    if (photo != null && !photo.equals("")) {		    
	    	AsyncImageLoader imageLoader = new AsyncImageLoader();	    	
			imageLoader.loadDrawable(PhotoShowActivity.this, photo + getResources().getString(R.string.newsShowBigImgSize),
											new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Drawable imageDrawable, String imageUrl){					
					// A drawable with no width is ignored, which leaves the view empty.
					if (imageDrawable != null && imageDrawable.getIntrinsicWidth() > 0) {						
						imgPicture.setImageDrawable(imageDrawable);						
					}				
				}
			});
	    }
	    
	    imgPicture.setOnClickListener(new View.OnClickListener() {					
			public void onClick(View v) {
				finish();
			}
		});
	}

}
