/*
 * Lists the news categories under the parent id passed in the intent, loading them through
 * NewsCatModel and the paging machinery of MyListActivity. Tapping a category either opens another
 * instance of this screen for its subcategories or opens the news list for it.
 */
package com.ny33333.wanhe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.ny33333.wanhe.adapter.SearchAdapter;
import com.ny33333.wanhe.decorator.ComponentFactory;
import com.ny33333.wanhe.decorator.TopMenuHeader;
import com.ny33333.wanhe.model.NewsCatModel;

public class NewsCateActivity extends MyListActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.categories);
		
		Intent intent = getIntent();
		// Sent as parent_id with every model request.
		postData.add("parent_id", intent.getStringExtra("parentId"));
	    
		ComponentFactory cf = new ComponentFactory(this);
		TopMenuHeader topMenu;
		topMenu = cf.getTopMenuHeader();
		topMenu.topMenuTitle.setText(intent.getStringExtra("parentName"));
		topMenu.topMenuLeft.setVisibility(View.GONE);
		topMenu.topMenuRight.setVisibility(View.GONE);
		
		mModel= new NewsCatModel(NewsCateActivity.this, networkState);
		mModel.addObserver(this);
    	// Binds the language-suffixed name column; for example, cat_name_en when Session.getLang()
    	// returns _en.
    	mAdapter = new SearchAdapter(NewsCateActivity.this, result, R.layout.categories_listview,
    			new String[]{"cat_name" + Session.getLang()}, new int[]{R.id.cat_name});
		
		// Must come after the model and adapter are set, because init() binds the adapter and
		// starts the first load.
		init();
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// When child is 1 the screen drills into the category; any other value opens its news
		// list.
		if (result.get(position).get("child").toString().equals("1")) {
			Intent intent = new Intent(NewsCateActivity.this, NewsCateActivity.class);
			intent.putExtra("parentId", result.get(position).get("cat_id").toString());
			intent.putExtra("parentName", result.get(position).get("cat_name").toString());
			startActivity(intent);
		} else {
			Intent intent = new Intent(NewsCateActivity.this, NewsListActivity.class);
			intent.putExtra("cat_id", result.get(position).get("cat_id").toString());
			intent.putExtra("cat_name", result.get(position).get("cat_name").toString());
			startActivity(intent);
		}		
	}
	
}
