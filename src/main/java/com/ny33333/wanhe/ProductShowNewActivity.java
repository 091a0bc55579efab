/*
 * Loads a list of product images for one item on a background thread and pages through them.
 * onCreate wires the header and a ProductPagerAdapter over the result list, shows a progress
 * dialog and starts DataThread. DataThread builds a Model, runs a select with module and item_id,
 * and posts the status to the handler. On the main thread, the handler appends the rows and
 * refreshes the pager on status 1, or shows an error message otherwise.
 */
package com.ny33333.wanhe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ny33333.wanhe.adapter.ProductPagerAdapter;
import com.ny33333.wanhe.beans.PostData;
import com.ny33333.wanhe.decorator.ComponentFactory;
import com.ny33333.wanhe.decorator.TopMenuHeader;
import com.ny33333.wanhe.model.Model;
import com.ny33333.wanhe.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductShowNewActivity extends MyActivity {
				
	private ViewPager mViewPager;
	protected List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
	protected PagerAdapter mAdapter;
	
	private TopMenuHeader topMenu;
	private TextView curPage;
	private String newsId;
	
	/**
	 * The default module is used when the intent has no "module" extra, and it is sent as the
	 * query's module parameter.
	 */
	private String module = "ProductImg";
    ProgressDialog progressDialog;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_product_show);

		Intent intent = this.getIntent();
		String pageTitle = new String("");
		
		if(intent.getStringExtra("title") != null) {
			pageTitle = intent.getStringExtra("title");
		}
				
		if(intent.getStringExtra("module") != null) {
			module = intent.getStringExtra("module");
		}		
		
        // define header
		ComponentFactory cf = new ComponentFactory(this);
        topMenu = cf.getTopMenuHeader();
        topMenu.topMenuTitle.setText(getResources().getString(R.string.detail));
        topMenu.topMenuLeft.setVisibility(View.GONE);
        
		topMenu.topMenuRight.setVisibility(View.GONE);
		curPage = (TextView) findViewById(R.id.curPage);
		
		// newsId becomes the item_id sent to the server.
		newsId = intent.getStringExtra("newsId");
		mViewPager = (ViewPager) findViewById(R.id.viewpager1);
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				// The title shows a 1-based page as "k / n", with n shown as 1 when no rows have
				// loaded.
				topMenu.topMenuTitle.setText((mViewPager.getCurrentItem() + 1) + " / " + (result.size() == 0 ? 1 : result.size()));		
			}
			
		});
			
        // "describe" appears twice so the same text fills both the short and the full description
        // views on each page.
        mAdapter = new ProductPagerAdapter(this, result, R.layout.adapter_product_img,
                new String[] { "image", "describe", "filename", "describe"}, new int[] { R.id.product_image, R.id.product_desc, R.id.product_name_full, R.id.product_desc_full });        
		mViewPager.setAdapter(mAdapter);

		
		progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据加载中..");
        progressDialog.show();
    	
    	// The network select runs off the main thread. Its result reaches the UI only through
    	// handler.
    	Thread thread = new Thread(new DataThread(newsId));
    	thread.start();
	}
	
	/**
	 * This handler is created during field initialisation on the main thread, so handleMessage can
	 * touch views, result and the adapter.
	 */
	private Handler handler = new Handler() {
		   @Override
		   public void handleMessage(Message msg) {   	   
			   if (progressDialog.isShowing()) {
				   progressDialog.dismiss();
		       }
			   // A status of 1 counts as success. The rows are appended to result, and
			   // notifyDataSetChanged tells the pager how many pages there now are.
			   if (msg.what == 1) {
				   result.addAll(mModel.getList());
				   mAdapter.notifyDataSetChanged();				   
				   if (result.size() > 0) {
					   topMenu.topMenuTitle.setText((mViewPager.getCurrentItem() + 1) + " / " + result.size());	         
				   }
				   else {
					   topMenu.topMenuTitle.setText("没有数据");
					   Toast.makeText(ProductShowNewActivity.this,"没有数据", Toast.LENGTH_SHORT).show();				   
				   }				   
		       }
		       else {
		    	   String error_info = "";
		    	   
		    	   // When the model has no message text, the generic network_error string is shown
		    	   // instead.
		    	   if(mModel.getInfo().equals("")) {
		    		   error_info = getResources().getString(R.string.network_error);
		    	   }
		    	   else {
		    		   error_info = mModel.getInfo();
		    	   }
		    		   
		    	   Toast.makeText(ProductShowNewActivity.this, error_info, Toast.LENGTH_SHORT).show();
		    	   topMenu.topMenuTitle.setText(error_info);		    	   
		       }
		   }
	};
	
	@Override
	protected void onDestroy() {
		// Dismissing here keeps a dialog that is still showing from outliving the activity if it
		// closes before the load ends.
		progressDialog.dismiss();
		super.onDestroy();
	}

	class DataThread implements Runnable {
		 String news_id = null; 
		 public DataThread(String news_id) { 
			 this.news_id = news_id; 
		 } 
		 
		@Override
		public void run() {
		    // mModel is assigned on the worker thread before select, so the handler reads the
		    // model from this run.
		    mModel = new Model(ProductShowNewActivity.this, networkState);
		   	
	    	PostData postData = new PostData();
	    	mModel.select(postData.add("m", "Image").add("module", module).add("item_id", news_id));	    
		    // The model status is sent as the message's what value, which handleMessage tests
		    // against 1.
		    handler.sendEmptyMessage(mModel.getStatus());
		}		 
	}
	
	static class SamplePagerAdapter extends PagerAdapter {
		 
		/**
		 * Six pages, each showing the same icon drawable.
		 */
		private static int[] sDrawables = { R.drawable.icon, R.drawable.icon,
        	R.drawable.icon, R.drawable.icon, R.drawable.icon,
        	R.drawable.icon };
 
    @Override
    public int getCount() {
            return sDrawables.length;
    }
 
    @Override
    public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setImageResource(sDrawables[position]);
            photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            Log.e("business", "世界您好！");
                    }
            });
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
 
            return photoView;
    }
 
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are removed from the container when the pager no longer needs them.
            container.removeView((View) object);
    }
 
    @Override
    public boolean isViewFromObject(View view, Object object) {
            // A page matches its object only by identity, because instantiateItem returns the view
            // itself.
            return view == object;
    }
	}
}
