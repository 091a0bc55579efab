/*
 * Pages through the products passed in from ProductListActivity, one fragment per product, and
 * shows a full name and description overlay on demand. onCreate reads the "size" and "productN"
 * extras into the static list and NUM_ITEMS. The static nested adapter and fragments read these,
 * because static nested classes cannot reach instance fields. The header title tracks the current
 * page as "k of n". The right button opens the detail overlay for the current item. Back and the
 * left button both go through finish, which closes the overlay first if it is showing.
 */
package com.ny33333.wanhe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ny33333.wanhe.adapter.AsyncImageLoader;
import com.ny33333.wanhe.adapter.AsyncImageLoader.ImageCallback;
import com.ny33333.wanhe.beans.Product;
import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.decorator.ComponentFactory;
import com.ny33333.wanhe.decorator.TopMenuHeader;
import com.ny33333.wanhe.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ProductShowActivity extends FragmentActivity {
	
	/**
	 * Static so MyFragmentAdapter.getCount can read it. It holds the page count for whichever
	 * instance ran onCreate last.
	 */
	static int NUM_ITEMS = 0;
	
	MyFragmentAdapter mAdapter;
	ViewPager mPager;
	static Product product = null;
	/**
	 * Filled in onCreate in extra order and indexed by fragment position in bind, so index i here
	 * is page i.
	 */
	static List list = new ArrayList();
	static int numb;	
	
	LinearLayout desc_section_full;
	TopMenuHeader topMenu;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);	
	    
		setContentView(R.layout.fragment_pager);

	    mAdapter = new MyFragmentAdapter(getSupportFragmentManager(), this);
	    
	    mPager = (ViewPager)findViewById(R.id.pager);
	    mPager.setAdapter(mAdapter);
	    
	    if(list!= null || !list.equals(null)) {
	    	// A fresh list replaces the static one before it is refilled, so products from an
	    	// earlier opening are not appended after the new ones.
	    	list = new ArrayList();
	    }
	    
		// Obtain the data from the product list page
	    Intent intent = this.getIntent();
	    // Missing extras give a count of 0, so the loop adds nothing and the pager has no pages.
	    NUM_ITEMS = intent.getIntExtra("size", 0);
	    for(int i=0; i< NUM_ITEMS; i++) {
	    	product = (Product) intent.getSerializableExtra("product"+i);  
	    	list.add(product);
	    }
	    
        desc_section_full = (LinearLayout)findViewById(R.id.desc_section_full);
        final TextView product_name_full = (TextView)findViewById(R.id.product_name_full);
        final TextView product_desc_full = (TextView)findViewById(R.id.product_desc_full);
        TextView hide_detail = (TextView)findViewById(R.id.hide_detail);
        // Hiding the overlay leaves it INVISIBLE rather than GONE. finish checks only for VISIBLE.
        hide_detail.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	desc_section_full.setVisibility(View.INVISIBLE);
            }
        });
        
        // define header
		ComponentFactory cf = new ComponentFactory(this);
		topMenu = cf.getTopMenuHeader();
		
		LinearLayout header = (LinearLayout)findViewById(R.id.header_bg);
		header.setBackgroundColor(getResources().getColor(R.color.black));
		// The position is zero-based, so a tap on row 1 of 3 shows "2 of 3".
		topMenu.topMenuTitle.setText((intent.getIntExtra("position", 0) + 1) + " of " + NUM_ITEMS);
		topMenu.topMenuLeft.setVisibility(View.VISIBLE);
		topMenu.topMenuLeft.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	finish();
            }
        });				 
        
		topMenu.topMenuRight.setVisibility(View.VISIBLE);
		topMenu.topMenuRight.setText(R.string.product_detail);
		topMenu.topMenuRight.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	// The guard stops list.get from running on an empty list. The product shown is the
            	// one on the pager's current page, not the one first tapped.
            	if(NUM_ITEMS > 0) {
            		desc_section_full.setVisibility(View.VISIBLE);
            		Product p = (Product)list.get(mPager.getCurrentItem());
                	product_name_full.setText(p.getName());
                	product_desc_full.setText(p.getDescribe());            		
            	}
            }
        });		
		
		// Opens the pager on the tapped product instead of the first one.
		mPager.setCurrentItem(intent.getIntExtra("position", 0));
		
		mPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageSelected(int position) {
				// When NUM_ITEMS is 0 the count shows as 1, so the title never reads "of 0".
				topMenu.topMenuTitle.setText((mPager.getCurrentItem() + 1) + " of " + (NUM_ITEMS == 0 ? 1 : NUM_ITEMS));
			}
			
		});

	}

	/**
	 * A FragmentStatePagerAdapter keeps only the state of pages far from the current one, and
	 * getItem builds a new fragment whenever a page is needed.
	 */
	public static class MyFragmentAdapter extends FragmentStatePagerAdapter {
	    public MyFragmentAdapter(FragmentManager fm, Activity activity) {
	        super(fm);
	    }

	    @Override
	    public int getCount() {
	        return NUM_ITEMS;
	    }

	    @Override
	    public Fragment getItem(int position) {
	        return ArrayListFragment.newInstance(position);
	    }
	}
	
	public static class ArrayListFragment extends Fragment { 
		int mNum;
		ImageView product_image; 
		LinearLayout desc_section;
		LinearLayout desc_section_full;
	    /**
	     * The position goes into the arguments Bundle so the fragment can recover it in onCreate
	     * when the framework recreates the fragment.
	     */
	    static ArrayListFragment newInstance(int num) {
	    	ArrayListFragment f = new ArrayListFragment();
	        // Supply num input as an argument.
	        Bundle args = new Bundle();
	        args.putInt("num", num);
	        f.setArguments(args);
	        return f;
	    }
	
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Missing arguments fall back to index 0, the first product.
	        mNum = getArguments() != null ? getArguments().getInt("num") : 0;
	    }
	
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

	    	View v = inflater.inflate(R.layout.product_show_activity, container, false);
	        // Each page view gets its position as its id.
	        v.setId(mNum);
	        return v;
	    }

	    @Override
	    public void onViewCreated(View view, Bundle savedInstanceState){
	    	numb = mNum;
	    	bind(view);
	    }
	    public void bind (View mView) {

	        // Reading list here depends on onCreate having filled it before any page is built.
	        // This line also overwrites the shared static product.
	        product = (Product)list.get(mNum);

	        product_image = (PhotoView)mView.findViewById(R.id.product_image);
	        
	        TextView product_name = (TextView)mView.findViewById(R.id.product_name);
	        product_name.setText(product.getName());

	        // The request URL is the product image with the productShowImgSize resource string
	        // added to its end.
	        AsyncImageLoader imageLoader = new AsyncImageLoader();
	    	imageLoader.loadDrawable(
	    			this.getActivity(),
	    			product.getImage() + getResources().getString(R.string.productShowImgSize), new ImageCallback() {

				@Override
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					
					// The image is set only when the drawable is non-null and has a positive
					// width, so a failed or empty load leaves the view unchanged.
					if(imageDrawable != null && imageDrawable.getIntrinsicWidth() > 0) {
						Log.d("business", "image not null:" + imageDrawable);
				        
						product_image.setImageDrawable(imageDrawable);				        
					}						
				}
			});    
	    }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of Back is handled, and key repeats are ignored. The method
		// returns false either way.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// The class checks compare the runtime class with other activities. For
			// ProductShowActivity itself none of them match, so Back reaches finish.
			if ( getClass().equals(IndexActivity.class) 
			    || getClass().equals(NewArrivalActivity.class) || getClass().equals(RecommandActivity.class)
				|| getClass().equals(ContactUsActivity.class)
			) {
				Common.exitDialog(this);
			} else {	
				this.finish();
			}
		} 
		return false;
	}
	
	@Override
	public void finish() {
		// The first Back or left-button press closes an open detail overlay. Only when the overlay
		// is not visible does the activity really close.
		if(desc_section_full.getVisibility() == View.VISIBLE) {
			desc_section_full.setVisibility(View.INVISIBLE);
		}
		else {
			super.finish();
		}
	}	
}
