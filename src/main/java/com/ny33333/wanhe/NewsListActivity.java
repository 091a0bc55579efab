/*
 * Lists the news in the category id passed in the intent, loading pages through NewsModel and
 * MyListActivity. Tapping an item opens NewsShowActivity with that item as a News bean.
 */
package com.ny33333.wanhe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ny33333.wanhe.adapter.SearchAdapter;
import com.ny33333.wanhe.beans.News;
import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.decorator.ComponentFactory;
import com.ny33333.wanhe.decorator.TopMenuHeader;
import com.ny33333.wanhe.model.NewsModel;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends MyListActivity{

	private List news_list = new ArrayList();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_data_activity);
		
		Intent intent = getIntent();
		postData.add("cat_id", intent.getStringExtra("cat_id")); //Get category news lists.	
		
		ComponentFactory cf = new ComponentFactory(this);
		TopMenuHeader topMenu;
		topMenu = cf.getTopMenuHeader();
		topMenu.topMenuTitle.setText(intent.getStringExtra("cat_name"));
		topMenu.topMenuLeft.setVisibility(View.GONE);
		topMenu.topMenuRight.setVisibility(View.GONE);

		mModel = new NewsModel(NewsListActivity.this, networkState);
		mModel.addObserver(this);
		// Maps each row's title and create_time to the two text views.
		mAdapter = new SearchAdapter(NewsListActivity.this, result, R.layout.news_list,
				new String[]{"title", "create_time"}, new int[]{ R.id.title, R.id.create_date});
		init();	
		
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
		Intent intent = new Intent(NewsListActivity.this, NewsShowActivity.class);		
		// Converts every loaded row on each tap, so index position in result matches the bean
		// list. If the conversion returns null, the detail screen opens without a news extra.
		news_list = Common.ListToBean(result, News.class);
		
		if(news_list != null){
			News news = (News)news_list.get(position);
			intent.putExtra("news", news);
		}
		startActivity(intent);
	}
	
	
	@Override
	protected ListView getListView() {
		// Uses the mListView id from list_data_activity instead of the base class's categories id.
		return (ListView) findViewById(R.id.mListView);
	}
	
	
}
