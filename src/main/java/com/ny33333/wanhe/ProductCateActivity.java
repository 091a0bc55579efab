/*
 * Shows one level of the product category tree and opens the next step when a row is tapped. It
 * passes the parent category id, taken from the launching intent, into the inherited postData,
 * then builds a ProductCatModel that this activity observes and a SearchAdapter over the shared
 * result rows. When a row is tapped, a category with children opens another instance of this same
 * activity one level deeper. A category without children opens ProductListActivity instead.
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
import com.ny33333.wanhe.model.ProductCatModel;

public class ProductCateActivity extends MyListActivity {
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.categories);
        
        Intent intent = this.getIntent();
        // The parent_id taken from the intent selects which level of categories is requested, so
        // the root screen and every sub-level reuse this class.
        postData.add("parent_id", intent.getStringExtra("parentId"));

        // define header
		ComponentFactory cf = new ComponentFactory(this);
		TopMenuHeader topMenu = cf.getTopMenuHeader();
		// The title shows the name of the category whose children are listed, as passed in by the
		// previous level.
		topMenu.topMenuTitle.setText(intent.getStringExtra("parentName"));
		topMenu.topMenuLeft.setVisibility(View.GONE);
		topMenu.topMenuRight.setVisibility(View.GONE);
				
        mModel = new ProductCatModel(this, networkState);
        mModel.addObserver(this);

        // The display key is cat_name with Session.getLang() appended, so the row shows the column
        // for the current language; onItemClick builds the same key.
        mAdapter = new SearchAdapter(this, result, R.layout.categories_listview,
                new String[] { "cat_name" + Session.getLang()}, new int[] { R.id.cat_name });
        		
        // Called last because the model, adapter and postData it works with must already be set
        // up.
        init();    
    }
     
	@Override 
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		
		// The child field decides the target: only the exact string "1" goes deeper. Any other
		// value, including "0", opens the product list.
		if(result.get(position).get("child").toString().equals("1")) {
			
			Intent intent = new Intent(this, ProductCateActivity.class);
			// The extras are named parentId and parentName here because the new instance reads
			// them in its own onCreate.
			intent.putExtra("parentId", result.get(position).get("cat_id").toString());
			intent.putExtra("parentName", result.get(position).get("cat_name" + Session.getLang()).toString());
			startActivity(intent);
		}
		else {
			Intent intent = new Intent(this, ProductListActivity.class);	
			// ProductListActivity expects cat_id and cat_name, which are different keys from the
			// parentId and parentName used for recursion.
			intent.putExtra("cat_id", result.get(position).get("cat_id").toString());
			intent.putExtra("cat_name", result.get(position).get("cat_name" + Session.getLang()).toString());			      
			startActivity(intent);
		}
    }
}
