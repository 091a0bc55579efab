/*
 * Shows a web page in a WebView: it loads the url extra, uses the title extra as the header text
 * and hides both header buttons.
 */
package com.ny33333.wanhe;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.ny33333.wanhe.decorator.ComponentFactory;
import com.ny33333.wanhe.decorator.TopMenuHeader;

public class WebActivity extends MyActivity{
	WebView webBody;
	String url = "";
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		Intent intent = this.getIntent();
		url = intent.getStringExtra("url");
		ComponentFactory cf = new ComponentFactory(this);
		TopMenuHeader topMenu = cf.getTopMenuHeader();
		topMenu.topMenuTitle.setText(intent.getStringExtra("title"));
		topMenu.topMenuLeft.setVisibility(View.GONE);
		topMenu.topMenuRight.setVisibility(View.GONE);		
		webBody = (WebView)findViewById(R.id.mWebView);
		// JavaScript is off by default in WebView, so pages that rely on scripts need this.
		webBody.getSettings().setJavaScriptEnabled(true);
		Log.d("nimei","连接是：" + url);
		webBody.loadUrl(url);
	}
}
