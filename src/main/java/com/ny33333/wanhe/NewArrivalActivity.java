/*
 * Shows recommended products in a cover-flow gallery. A background thread queries a Model with
 * m=Product and recommend=1, converts the rows into Product beans in list, and signals handler. On
 * the main thread, handler builds the reflected-image adapter, fills the gallery and closes the
 * progress dialog opened in onCreate. Tapping an item opens ProductShowActivity with every product
 * and the tapped position.
 */
package com.ny33333.wanhe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.ny33333.wanhe.adapter.ImageAdapter;
import com.ny33333.wanhe.beans.PostData;
import com.ny33333.wanhe.beans.Product;
import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.decorator.ComponentFactory;
import com.ny33333.wanhe.decorator.TopMenuHeader;
import com.ny33333.wanhe.dialog.ProDialog;
import com.ny33333.wanhe.gallary.GalleryFlow;
import com.ny33333.wanhe.model.Model;

import java.util.List;
import java.util.Map;

public class NewArrivalActivity extends MyActivity {
	private GalleryFlow gallery;
	private ImageAdapter imageAdapter;
	private ProgressDialog progressDialog;
	/**
	 * Written by dataThread before it sends its message, and read by handler and the click
	 * listener only after that message.
	 */
	List<Object> list = null;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			imageAdapter = new ImageAdapter(NewArrivalActivity.this, list);
			imageAdapter.createReflectedImages();
			gallery = (GalleryFlow) findViewById(R.id.recommand);
			gallery.setFadingEdgeLength(0);
			// Negative spacing makes neighbouring items overlap.
			gallery.setSpacing(-50);
			gallery.setAdapter(imageAdapter);
			// Opens on the second item rather than the first.
			gallery.setSelection(1);
			gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {

					Intent intent = new Intent();
					intent.setClass(NewArrivalActivity.this, ProductShowActivity.class);

					// The receiver gets size plus one extra per product, keyed product0 to
					// product(size-1); with three products these are product0, product1 and
					// product2.
					intent.putExtra("size", list.size());
					intent.putExtra("position", position);
					if (list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							Product product = (Product) list.get(i);
							intent.putExtra("product" + i, product);
						}
					}

					startActivity(intent);

				}
			});
			progressDialog.dismiss();
		}
	};

	Runnable dataThread = new Runnable(){
		public void run(){
			// networkState was set earlier by checkNetworkState() in super.onCreate.
			Model model = new Model(NewArrivalActivity.this, networkState);
			model.select(new PostData().add("m", "Product").add("recommend", "1"));
			List<Map<String,Object>> data = model.getList();
			list = Common.ListToBean(data, Product.class);
			// The message code is ignored, since handler reacts the same way to any message.
			handler.sendEmptyMessage(0);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.d("nimei", this.getClass().getSimpleName() + ": onCreate");
		setContentView(R.layout.new_arrival_activity);
		uMengSetting();
		
		ComponentFactory cf = new ComponentFactory(this);
		TopMenuHeader topMenu;
		topMenu = cf.getTopMenuHeader();
		topMenu.topMenuTitle.setText(R.string.new_arrival);
		topMenu.topMenuLeft.setVisibility(View.GONE);
		topMenu.topMenuRight.setVisibility(View.GONE);
				
		progressDialog = ProDialog.setProgressDialog(this);
		progressDialog.show();
		Thread t = new Thread(dataThread);
		t.start();
	}

	@Override
	protected void onDestroy() {
		progressDialog.dismiss();
		super.onDestroy();
	}

}
