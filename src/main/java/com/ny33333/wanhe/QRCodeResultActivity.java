/*
 * Shows a scanned QR code result by loading it as a URL in a WebView, with a progress dialog until
 * the page finishes. The URL arrives as the "strResult" extra. MyWebViewClient keeps navigation
 * inside the WebView and dismisses the dialog in onPageFinished. The right header button starts
 * QRCodeActivity and closes this screen to scan again.
 */
package com.ny33333.wanhe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ny33333.wanhe.decorator.ComponentFactory;
import com.ny33333.wanhe.decorator.TopMenuHeader;

public class QRCodeResultActivity extends MyActivity {
	
	ProgressDialog progressDialog;
	Handler handler;
	WebView wvResult;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.qrcode_result_activity);

		ComponentFactory cf = new ComponentFactory(this); 
		TopMenuHeader topMenu = cf.getTopMenuHeader();
		topMenu.topMenuTitle.setText(R.string.qrcodeResult);
		topMenu.topMenuLeft.setVisibility(View.GONE);
		
		topMenu.topMenuRight.setVisibility(View.VISIBLE);
		topMenu.topMenuRight.setText(R.string.back);
		topMenu.topMenuRight.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// A new QRCodeActivity is started before this one finishes, so Back from the
				// scanner will not return to this result.
				Intent it = new Intent(QRCodeResultActivity.this, QRCodeActivity.class);
				startActivity(it);
				QRCodeResultActivity.this.finish();
			}
		});
		
		
		// Any message to this handler dismisses the dialog. QueryRunnable's run body is empty and
		// posts nothing, so in the shown code only onPageFinished closes it.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				progressDialog.dismiss();	
			}
		};
	    
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.load));
		progressDialog.show();
		
		Thread thread = new Thread(new QueryRunnable());
		thread.start();
		
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// The scanned text is passed straight to loadUrl, so the scan must be a URL for a page to
		// appear.
		String strResult = bundle.getString("strResult");
		
		wvResult = (WebView) findViewById(R.id.result);
		wvResult.loadUrl(strResult);
		
		// The client is attached right after loadUrl is called. From then on, onPageFinished
		// dismisses the dialog.
		wvResult.setWebViewClient(new MyWebViewClient());

	}

	class MyWebViewClient extends WebViewClient {
		 public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load clicked links itself instead of handing them
			// to another app.
			return false;
		 }
		 
		 public void onPageStarted(WebView view, String url, Bitmap favicon) {
			 
		 }
		 
		 public void onLoadResource(WebView view, String url) {
			 super.onLoadResource(view, url);
		 }
		 
		 public void onPageFinished(WebView view, String url) {
			 // The dialog stays up until the page, and any page reached through a link, finishes
			 // loading.
			 progressDialog.dismiss();
		 }
	}
	
	class QueryRunnable implements Runnable {
		public void run() {
		
		}
	}
	
	
}
