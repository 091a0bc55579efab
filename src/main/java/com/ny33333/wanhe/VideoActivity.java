/*
 * Lists videos from a VideoModel that this activity observes, bound through VideoAdapter into the
 * video_list_category list. Clicking a row opens VideoPlayActivity with that row's url. onStart
 * switches the app's resource locale to US when Session.getLang() returns "_en".
 */
package com.ny33333.wanhe;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ny33333.wanhe.adapter.VideoAdapter;
import com.ny33333.wanhe.decorator.ComponentFactory;
import com.ny33333.wanhe.decorator.TopMenuHeader;
import com.ny33333.wanhe.model.VideoModel;

import java.util.Locale;

public class VideoActivity extends MyListActivity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_activity);
		ComponentFactory cf = new ComponentFactory(this);
		TopMenuHeader topMenu = cf.getTopMenuHeader();
		topMenu.topMenuTitle.setText(R.string.video);
		// GONE hides both header buttons and frees their space.
		topMenu.topMenuLeft.setVisibility(View.GONE);
		topMenu.topMenuRight.setVisibility(View.GONE);
		mModel = new VideoModel(this,networkState);
		mModel.addObserver(this);
		// The title key carries the session language suffix, so "_en" reads "title_en" from each
		// row.
		mAdapter = new VideoAdapter(this,result,
				R.layout.video_adapter_1, 
				new String [] {"title" + Session.getLang(), "image", "total_time"}, 
				new int [] { R.id.title, R.id.video_img, R.id.total_time},
				getResources().getString(R.string.videoListImgSize),
				widthOfScreen + ""
				);	
		super.init();
	}
	public void onStart(){
		super.onStart();	
		// This runs after onCreate, so text set there keeps the locale that was in effect when it
		// was read; only later resource lookups use US.
		if(Session.getLang().equals("_en")){
			Configuration config1=getResources().getConfiguration();//获取手机默认的设置信息
			DisplayMetrics dm1=getResources().getDisplayMetrics();//获取当前应用的屏幕一些信息
			config1.locale=Locale.US;//设置成美国版
			getResources().updateConfiguration(config1, dm1);//更改配置信息
			Log.d("nimei","更改配置信息");
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = new Intent(this,VideoPlayActivity.class);
		if(result != null){
			// position is the clicked row in result. If result is null, the player starts
			// with no video_url.
			intent.putExtra("video_url", result.get(position).get("url").toString());
		}
		startActivity(intent);
		
	}
    /**
     * Finds the list by its id in the layout set in onCreate, so it returns null if called before
     * setContentView.
     */
    protected ListView getListView(){
    	return (ListView)findViewById(R.id.video_list_category);
    }
}
