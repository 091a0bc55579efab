/*
 * Lists the products in one category and hands them all to the detail pager. The cat_id from the
 * intent goes into postData, and a ProductModel fills the result rows shown by a SearchAdapter
 * with a name and a thumbnail. When a row is tapped, every row is converted to a Product bean and
 * packed into the intent for ProductShowActivity. That activity rebuilds the list from the "size"
 * and "productN" extras and opens it at the tapped position.
 */
package com.ny33333.wanhe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ny33333.wanhe.adapter.SearchAdapter;
import com.ny33333.wanhe.beans.Product;
import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.decorator.ComponentFactory;
import com.ny33333.wanhe.decorator.TopMenuHeader;
import com.ny33333.wanhe.model.ProductModel;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends MyListActivity {

	private List pro_list = new ArrayList();
		
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.list_data_activity);
        
        Intent intent = this.getIntent();
        // The category id comes from ProductCateActivity's cat_id extra and limits the model's
        // query to that category.
        postData.add("cat_id", intent.getStringExtra("cat_id"));
    
        // define header
		ComponentFactory cf = new ComponentFactory(this);
		TopMenuHeader topMenu = cf.getTopMenuHeader();
		topMenu.topMenuTitle.setText(intent.getStringExtra("cat_name"));
		topMenu.topMenuLeft.setVisibility(View.GONE);
		topMenu.topMenuRight.setVisibility(View.GONE);
        
        mModel = new ProductModel(this, networkState);
        mModel.addObserver(this);

        // The final argument is a size string from resources that the adapter receives along with
        // the image column; the detail screen uses a separate productShowImgSize string.
        mAdapter = new SearchAdapter(this, result, R.layout.product_list,
                new String[] { "name" + Session.getLang(), "image"}, new int[] { R.id.product_name, R.id.product_image_thumb }, getResources().getString(R.string.productListImgSize));
        		
        init();
    }

    @Override 
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
    	
    	Intent intent = new Intent(this, ProductShowActivity.class);	

		// The whole result list is rebuilt as Product beans on every tap, so the detail pager
		// always gets every loaded row, not just the tapped one.
		pro_list  = Common.ListToBean(result, Product.class);
		intent.putExtra("size", pro_list.size());
		// position is the tapped row's index. It equals the index of the matching product extra
		// because the beans keep the order of result.
		intent.putExtra("position", position);

    	if(pro_list.size() > 0 ) {
    		// Each bean goes into its own numbered extra. For example, 3 rows give product0,
    		// product1 and product2 with size 3. ProductShowActivity reads them back with
    		// getSerializableExtra in the same order.
    		for(int i=0; i< pro_list.size(); i++) {
    			Product product = (Product) pro_list.get(i);  
            	intent.putExtra("product"+i, product);
    		}
    	}			      
    	startActivity(intent);
    }

	/**
	 * Returns the list from list_data_activity by its own id, R.id.mListView, which this layout
	 * uses.
	 */
	protected ListView getListView() {
	    return (ListView) findViewById(R.id.mListView);
	}
	
    
}
