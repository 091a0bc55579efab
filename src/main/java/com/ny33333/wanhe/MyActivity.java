package com.ny33333.wanhe;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.ny33333.wanhe.beans.PostData;
import com.ny33333.wanhe.beans.Templates;
import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.model.Model;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * Base for the app's screens. onCreate fills the session, network flags, screen size, preferences,
 * templates and an empty PostData so subclasses can use them right after super.onCreate.
 */
public class MyActivity extends Activity{
	protected SharedPreferences sp;
	protected SharedPreferences.Editor editor;
	protected Model mModel;
	protected Session session;
	protected Templates templates;
	protected PostData postData;
	protected boolean restart = false;
	protected DisplayMetrics dm;
	protected int widthOfScreen = 0, heightOfScreen = 0; // The variables are for getting the screen's size.
	protected boolean networkState = false; // The variable used to Judge the current state of the network for the device.
	protected String networkName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before any content view is set, and subclasses only
		// call setContentView after this returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);  //Do not pop up the keyboard when enter Activity

		session = (Session) this.getApplication();
		// This runs before any subclass builds a Model, so networkState is already set when it is
		// passed to the model constructors.
		checkNetworkState();
		uMengSetting();
		
		// With the "_en" language suffix, resources switch to the US locale here, before
		// subclasses inflate layouts, so strings resolve in English.
		if(Session.getLang().equals("_en")){
			Configuration config = this.getResources().getConfiguration();
			DisplayMetrics dm = this.getResources().getDisplayMetrics();
			config.locale = Locale.US;
			this.getResources().updateConfiguration(config, dm);
		}
		
		/* Get screen resolution */
		dm = new DisplayMetrics();
		try {
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		} catch (Exception ex) {
			Log.d("business","get the Metrics Error!");
		}
		Log.d("business","densityDpi:"+dm.densityDpi);
		// If getMetrics throws, dm keeps its defaults and both sizes stay 0.
		heightOfScreen = dm.heightPixels;
		widthOfScreen = dm.widthPixels;
			
		sp = this.getSharedPreferences(Common.getSharedPreferencesFile(), MODE_PRIVATE);		
		editor = sp.edit();		
		templates = new Templates(sp);
		postData = new PostData();

	}
	
	@Override
	public void onRestart(){
		super.onRestart();
		// Set only when the activity comes back after being stopped, and never reset to false in
		// this class.
		restart = true;	
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Only the first back event counts, not auto-repeats. The index screen asks before
		// exiting, and every other screen just closes.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			if(getClass().getSimpleName().equals("IndexActivity")){
				Common.exitDialog(this);
			} else {
				finish();
			}
 		}
		return false;	 
	}
	
	/**
	 * @Description function - checkNetworkState 
	 * The function is used to detected the network state. 
	 * If the network is unavailable, it will detected out the network. 
	 * The type of network also be recoding in the variable(networkName).
	 */
	public boolean checkNetworkState() {
		boolean result = true;
		ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectMgr.getActiveNetworkInfo();
		// No active network, or one that is not available, gives false both here and in
		// networkState.
		if (netInfo == null || !netInfo.isAvailable()) {
			networkState = false;
			result = false;
		} else {
			// networkName is written only for "WIFI". Otherwise it keeps its earlier value, which
			// starts as "".
			if (netInfo.getTypeName().equals("WIFI")) {
				networkName = netInfo.getTypeName();
			}
			networkState = true;
		}
		return result;
	}
	
	/**
	 * @Description function - uMengSetting
	 * The function is used to set the uMeng.
	 */
	public void uMengSetting() {
		MobclickAgent.onError(this);
	}
	
	public Session getSession(){
		return (Session) this.getApplication();
	}

}
