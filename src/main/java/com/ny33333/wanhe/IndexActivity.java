/*
 * Home screen with an advertisement pager at the top and a row of tiles that open other screens or
 * a settings dialog. Ads come either from intent extras written by reStart or, when none are
 * passed, from a server request run on a background thread; both paths end with handler building
 * the pager adapter on the main thread. Language changes update the resource locale, persist the
 * choice through Session and the inherited editor, then restart this activity with the current ads
 * so they are not fetched again. update() starts a version update, asking first when the
 * connection is not WIFI.
 */
package com.ny33333.wanhe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ny33333.wanhe.adapter.ViewPagerAdapter;
import com.ny33333.wanhe.beans.Ad;
import com.ny33333.wanhe.beans.PostData;
import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.common.UpdateListener;
import com.ny33333.wanhe.decorator.ComponentFactory;
import com.ny33333.wanhe.decorator.TopMenuHeader;
import com.ny33333.wanhe.model.AdModel;
import com.ny33333.wanhe.pageindicator.AdViewPager;
import com.ny33333.wanhe.pageindicator.CirclePageIndicator;
import com.ny33333.wanhe.pageindicator.PageIndicator;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IndexActivity extends MyActivity {
	private int uid = 0, rights = 0;
	private String key = "";
	private AdViewPager advertisement;
	private ViewPagerAdapter viewPagerAdapter;
	PageIndicator mIndicator;
	private List<Ad> ad_list;
	LinearLayout product, introduces, contactus, setting, news_product, center;
	AlertDialog.Builder builder = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_activity);
		// mModel is an AdModel here, and dataThread later uses it to fetch the ads.
		mModel = new AdModel(this, networkState);
		ComponentFactory cf = new ComponentFactory(IndexActivity.this);
		TopMenuHeader topMenu = cf.getTopMenuHeader();
		topMenu.topMenuTitle.setBackgroundResource(R.drawable.logo);
		topMenu.topMenuLeft.setVisibility(View.GONE);

		center = (LinearLayout) findViewById(R.id.center);

		Log.d("business", "uid:" + uid + ",rights:" + rights + ",key:" + key);
		topMenu.topMenuRight.setVisibility(View.GONE);

		advertisement = (AdViewPager) findViewById(R.id.viewpager);
		// handler and dataThread are field initializers, so they already exist when getAd uses
		// them here during onCreate.
		getAd();

		Display display = this.getWindowManager().getDefaultDisplay();
		int screen_width = display.getWidth();// 手机的宽

		ViewGroup.LayoutParams layoutParams = advertisement.getLayoutParams();
		layoutParams.width = screen_width;
		// Gives the pager a 320:180 shape based on screen width. Multiplying before dividing keeps
		// integer precision: 720 px wide gives 720 * 180 / 320 = 405 px high.
		layoutParams.height = screen_width * 180 / 320;
		advertisement.setLayoutParams(layoutParams);

		product = (LinearLayout) findViewById(R.id.layout_product);
		// Each tile, and the sites label, takes a third of the screen width, so three of them
		// together span the screen.
		product.getLayoutParams().width = screen_width / 3;
		product.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IndexActivity.this,ProductCateActivity.class);
				// The category screen receives its parent id as the string "1" along with a
				// localized title.
				intent.putExtra("parentId", "1");
				intent.putExtra("parentName", getResources().getString(R.string.product));
				startActivity(intent);
			}
		});

		introduces = (LinearLayout) findViewById(R.id.layout_introduces);
		introduces.getLayoutParams().width = screen_width / 3;
		introduces.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IndexActivity.this,NewsListActivity.class);
				// The news list is opened for category "1" with the localized introduction title.
				intent.putExtra("cat_id", "1");
				intent.putExtra("cat_name", getResources().getString(R.string.introduces));
				startActivity(intent);
			}
		});

		setting = (LinearLayout) findViewById(R.id.layout_setting);
		setting.getLayoutParams().width = screen_width / 3;
		setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				builder = new AlertDialog.Builder(IndexActivity.this);
				builder.setIcon(R.drawable.btn_6);
				builder.setTitle(R.string.setting);
				builder.setItems(new String[] { 
						getResources().getString(R.string.onekey_update)}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The item list holds one entry, so choosing it arrives as which = 0 and
						// starts update().
						switch (which) {
						case 0:
							update();
							break;
						case 1:
							setLanguage();
							break;
						}
					}

				});

				builder.setNegativeButton(getResources().getString(R.string.Cancel), null);
				builder.create().show();
			}
		});

		TextView sites = (TextView) findViewById(R.id.sites);
		sites.getLayoutParams().width = screen_width / 3;

		news_product = (LinearLayout) findViewById(R.id.layout_news_product);
		news_product.getLayoutParams().width = screen_width / 3;
		news_product.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(IndexActivity.this,NewArrivalActivity.class));
			}
		});

		contactus = (LinearLayout) findViewById(R.id.layout_contactus);
		contactus.getLayoutParams().width = screen_width / 3;
		contactus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(IndexActivity.this,ContactUsActivity.class));
			}
		});
		
		// 友盟版本更新
		UmengUpdateAgent.update(this);
	}

	/**
	 * Shrinks the view's layout height by 90 pixels, but only when the current layout contains a
	 * view with id navigation; the view must already have layout params.
	 */
	public void setViewHeight(View view) {
		if (findViewById(R.id.navigation) != null) {
			view.getLayoutParams().height = (view.getLayoutParams().height - 90);
		}
	}

	/**
	 * Rebuilds ad_list from the extras size, ad0, ad1, and so on, which is the format reStart
	 * writes; a missing size counts as 0. When ads were passed it only posts the display message,
	 * otherwise it starts dataThread to fetch them.
	 */
	public void getAd() {
		ad_list = new ArrayList<Ad>();
		Intent intent = getIntent();
		int count = intent.getIntExtra("size", 0);
		for (int i = 0; i < count; i++) {
			Ad ad = (Ad) intent.getSerializableExtra("ad" + i);
			ad_list.add(ad);
		}
		if (ad_list != null && ad_list.size() > 0) {
			// Posting instead of building the adapter directly means the pager is filled after
			// onCreate returns, when the message reaches the main looper.
			handler.sendEmptyMessage(0);
		} else {
			Thread thread = new Thread(dataThread);
			thread.start();
		}
	}

	/**
	 * Built with the no-argument constructor while the activity is created on the main thread, so
	 * handleMessage always runs there, whichever thread sends; the message code is ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPagerAdapter = new ViewPagerAdapter(IndexActivity.this, ad_list);
			advertisement.setAdapter(viewPagerAdapter);
			mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
			mIndicator.setViewPager(advertisement);
		}
	};

	/**
	 * Runs off the main thread: it waits on the ad request, appends the mapped Ad beans to ad_list
	 * and then hands display back to handler, because views may only be changed on the main
	 * thread.
	 */
	Runnable dataThread = new Runnable() {
		@Override
		public void run() {
			mModel.select(new PostData().add("m", "Ad"));
			List<Map<String, Object>> data = mModel.getList();
			List<Object> list = Common.ListToBean(data, Ad.class);
			ad_list.addAll((List) list);
			handler.sendEmptyMessage(0);
		}
	};
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The submenu gets id Menu.FIRST, which onOptionsItemSelected maps to update(); the
		// inflated header layout appears at its top.
		SubMenu packetMenu = menu.addSubMenu(Menu.NONE, Menu.FIRST, Menu.NONE, getResources().getString(R.string.onekey_update));
		packetMenu.setIcon(R.drawable.icon);

		RelativeLayout configLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.header, null);

		packetMenu.setHeaderView(configLayout);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem mi) {
		// Every item counts as handled because true is returned for all ids. Ids 513 and 514
		// switch to simplified Chinese and US English, storing "" or "_en" as the language suffix
		// in Session and in preferences under "language".
		switch (mi.getItemId()) {
		case Menu.FIRST:
			update();
			break;
		case 513:// 处理中文选项
			Log.d("nimei", getResources().getConfiguration().locale.getCountry());
			Configuration config = this.getResources().getConfiguration();// 获取设置对象
			DisplayMetrics dm = this.getResources().getDisplayMetrics();
			config.locale = Locale.SIMPLIFIED_CHINESE;
			// updateConfiguration changes the locale of this app's resources, and reStart follows
			// so the new activity loads its strings in that locale.
			getResources().updateConfiguration(config, dm);
			Session.setLang("");
			editor.putString("language", "");
			editor.commit();
			reStart();
			break;
		case 514:// 处理英文选项
			Log.d("nimei", getResources().getConfiguration().locale.getCountry());
			Configuration config1 = this.getResources().getConfiguration();// 获取设置对象
			DisplayMetrics dm1 = this.getResources().getDisplayMetrics();
			config1.locale = Locale.US;
			getResources().updateConfiguration(config1, dm1);
			Session.setLang("_en");
			editor.putString("language", "_en");
			editor.commit();
			reStart();
			break;
		}
		return true;
	}
	
	public void reStart() {
		Intent intent = new Intent(this, IndexActivity.class);
		// Writes the ads in the format getAd reads, so the restarted screen shows them without a
		// new request; finish then removes the old instance.
		intent.putExtra("size", ad_list.size());
		if (ad_list != null && ad_list.size() > 0) {
			for (int i = 0; i < ad_list.size(); i++) {
				Ad ad = ad_list.get(i);
				intent.putExtra("ad" + i, ad);
			}
		}
		this.startActivity(intent);
		finish();
	}
	
	public void setLanguage(){
		// An empty stored suffix means Chinese, so index 0 is preselected; any other value
		// preselects English.
		int i = Session.getLang().equals("") ? 0 : 1;
		AlertDialog.Builder langBuilder = new AlertDialog.Builder(IndexActivity.this);
		langBuilder.setIcon(R.drawable.icon);
		langBuilder.setTitle(R.string.language);
		langBuilder.setSingleChoiceItems(new String[] {
				getResources().getString(R.string.chinese),
				getResources().getString(R.string.english) }, i , new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					Configuration config = getResources().getConfiguration();// 获取设置对象
					DisplayMetrics dm = getResources().getDisplayMetrics();
					config.locale = Locale.SIMPLIFIED_CHINESE;
					getResources().updateConfiguration(config, dm);
					Session.setLang("");
					editor.putString("language", "");
					editor.commit();
					reStart();
					break;
				case 1:
					Configuration config1 = getResources().getConfiguration();// 获取设置对象
					DisplayMetrics dm1 = getResources().getDisplayMetrics();
					config1.locale = Locale.US;
					getResources().updateConfiguration(config1, dm1);
					Session.setLang("_en");
					editor.putString("language", "_en");
					editor.commit();
					reStart();
					break;
				}
			}
		});
		langBuilder.setNegativeButton(getResources().getString(R.string.Cancel), null);
		langBuilder.create().show();
	}
	
	public void update(){
		AlertDialog.Builder bd = new AlertDialog.Builder(this);
		bd.setTitle(getResources().getString(R.string.warning_title));
		// On WIFI the update starts at once. On another connection a dialog that cannot be
		// cancelled asks first and starts it only on confirm. With no connection, only an error
		// dialog is shown.
		if (checkNetworkState()) {
			if (networkName.equals("WIFI")) {
				new UpdateListener(this).onClick();
			} else {
				bd.setMessage(getResources().getString(R.string.not_wifi)).setCancelable(false).setPositiveButton(getResources().getString(R.string.Confirm), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						new UpdateListener(IndexActivity.this).onClick();
					}
				}).setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				bd.create().show();
			}
		} else {
			// 提示异常
			bd.setMessage(getResources().getString(R.string.network_error)).setCancelable(false).setPositiveButton(getResources().getString(R.string.Confirm), null);
			bd.create().show();
		}
	}

}
