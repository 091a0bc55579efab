/*
 * Base for paged list screens. Subclasses set mModel, an mAdapter backed by result and a content
 * view, then call init(), which starts a worker thread and requests the first page. LOAD goes to a
 * handler on that worker thread, which calls mModel.updateData(postData) and posts LOADING and
 * LOADED to a handler on the main thread; that handler toggles the progress views and calls
 * mModel.update(). As the model's observer, update() appends the model's list to result and
 * refreshes the adapter. Scrolling onto the last loaded row asks for the next page, and mark keeps
 * requests from repeating.
 */
package com.ny33333.wanhe;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.dialog.ProDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class MyListActivity extends MyActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, Observer {
	protected ProgressDialog progressDialog;
	protected MyHandler myHandler;
	/**
	 * Message codes: LOAD is only ever sent to myHandler and the others to handler, so each
	 * handler reads its own set of codes.
	 */
	protected static final int ERROR = 0;
	protected static final int LOAD = 0;
	protected static final int LOADED = 1;
	protected static final int LOADING = 2;
	protected static final int FULL = 3;
	
	/**
	 * Rows behind the list. The subclasses pass this same list to their adapter, and update() only
	 * appends to it, so rows accumulate page after page.
	 */
	protected List<Map<String,Object>> result = new ArrayList<Map<String,Object>>();
	protected ListView mListView;
	protected TextView nodata,loading;
	protected LinearLayout loading_footer;
	protected ProgressBar pbar;
	
	protected BaseAdapter mAdapter;
	/**
	 * mark is 1 when no page load is pending and 2 while one is in flight. It is set back to 1
	 * when LOADED arrives.
	 */
	protected int lastItem,firstItem,mark = 1;

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		Log.d("business","firstVisibleItem:"+firstVisibleItem);
		Log.d("business","visibleItemCount:"+visibleItemCount);
		Log.d("business","totalItemCount:"+totalItemCount);
		// Index of the last visible row; for example, first visible 12 with 8 visible gives 19.
		lastItem = firstVisibleItem + visibleItemCount - 1;
		firstItem = firstVisibleItem;
		// Requests the next page only when that row is the last of the page*listRows rows covered
		// so far, the model reports more rows than that, and no load is pending. For example, with
		// page 2 and 10 rows per page it fires at lastItem 19 if the count exceeds 20.
		if(lastItem == mModel.getPage()*mModel.getListRows()-1 && mModel.getCount() > mModel.getPage()*mModel.getListRows() && mark == 1){
			// onScroll fires again and again while that row stays visible, so the flag is set
			// before sending to queue exactly one LOAD.
			mark = 2;
			myHandler.sendEmptyMessage(LOAD);
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.d("business","onScrollStateChanged");	
		Log.d("business","scrollState:"+scrollState);
		Log.d("business","lastItem:"+lastItem+",firstItem:"+firstItem);

	}
	
	/**
	 * Runs on the HandlerThread looper created in init(), so updateData blocks that thread and not
	 * the UI thread.
	 */
	protected class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) {
			synchronized(this) { 
				switch(msg.what) {
				case LOAD:
					// View changes are posted to handler instead of being made here, because this
					// code runs off the main thread.
					handler.sendEmptyMessage(LOADING);
					mModel.updateData(postData);
					handler.sendEmptyMessage(LOADED);
					break;
				}
			}

		}
	}
	
	/**
	 * Created with the looper of the thread that constructs the activity, so every view change
	 * below runs on the main thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case ERROR:
				Log.d("business","error,missing data");
				break;
			case LOADING:
				progressDialog.show();
				pbar.setVisibility(View.VISIBLE);
				loading.setVisibility(View.VISIBLE);
				break;	
			case LOADED:
				// Lets onScroll request another page.
				mark = 1;
				progressDialog.dismiss();
				pbar.setVisibility(View.GONE);
				loading.setVisibility(View.GONE);
				// Asks the model to update. In the subclasses this activity is registered as the
				// model's observer, and its update() callback appends the rows.
				mModel.update();
				break;
			case FULL:	
				pbar.setVisibility(View.GONE);
				loading.setVisibility(View.GONE);
				Toast.makeText(MyListActivity.this, getResources().getString(R.string.nodata), Toast.LENGTH_LONG).show();
				break;
			}
			
			// Every message except LOADING closes the progress dialog, including the one opened in
			// init().
			if(progressDialog.isShowing()&& (msg.what != LOADING)){
				progressDialog.dismiss();
			}
		}
	};
	
	/*  
	This function is to change the order of objects of the listData.
	You can override this function so as to place your objects sequentially. 
	Especially if you are using a customized layout
	@param mListData
	*/
	protected List<Map<String,Object>> changeListValue(List<Map<String,Object>> mListData){		
		return mListData;
	}
	
	/*When you are not using a customized layout,
	 * you can directly use this function.
	 */
	
	public void init(){
		// Requires mAdapter, mModel and the content view to be set up first, as the subclasses do.
		// pbar and loading must exist before the first LOADING message is handled.
		progressDialog = ProDialog.setProgressDialog(this);
		progressDialog.show();
		// Each call starts a new worker thread, and onDestroy quits its looper.
		HandlerThread handlerThread = new HandlerThread("getData");
		handlerThread.start();
		myHandler = new MyHandler(handlerThread.getLooper());	
		loading_footer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.loading_progress_bar, null);
        pbar = (ProgressBar) loading_footer.findViewById(R.id.mProgressBar);
        loading = (TextView) loading_footer.findViewById(R.id.loading);
		
		mListView = getListView();
		
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
		// Requests the first page. The dialog shown above stays up until a message other than
		// LOADING is handled.
		myHandler.sendEmptyMessage(LOAD);		
	}
	
	protected ListView getListView() {
		return (ListView) findViewById(R.id.categories);
	}

	@Override
	protected void onDestroy() {
		// Stops the worker thread's looper so that it does not outlive the activity.
		myHandler.getLooper().quit();
		progressDialog.dismiss();
		super.onDestroy();
	}
	
	public void setViewHeight(View view){
	    	Display display = getWindowManager().getDefaultDisplay();  
	    	int window_height = display.getHeight();
	    	if (findViewById(R.id.navigation) == null) {
	    		// For example, a window height of 800 and a status bar of 25 give 715 here, and
	    		// 625 in the branch below, where the navigation view is present.
	    		view.getLayoutParams().height = window_height - 60 - Common.getStatusBarHeight(this);
	    	} else {
	    		view.getLayoutParams().height = window_height - 90 - 60 - Common.getStatusBarHeight(this);
	    	}
	 }

	@Override
	public void update(Observable model, Object data){
		// Appends to result rather than replacing it, so each loaded page goes after the earlier
		// rows.
		result.addAll(mModel.getList(null));
		mAdapter.notifyDataSetChanged();
		Log.d("business","come to update");

	}
	
}
