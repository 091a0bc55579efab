/*
 * Shows the splash layout and moves on to IndexActivity only after three completion signals reach
 * sendMsg. The signals are a fixed two-second delay, the ad list loaded on a background thread,
 * and either the update check, which is handed this handler, or an immediate call when offline.
 * The loaded Ad beans travel to IndexActivity as intent extras.
 */
package com.ny33333.wanhe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ny33333.wanhe.beans.Ad;
import com.ny33333.wanhe.beans.PostData;
import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.common.UpdateListener;
import com.ny33333.wanhe.model.Model;

import java.io.File;
import java.util.List;
import java.util.Map;

public class SplashActivity extends MyActivity {
	private TextView textView;
	/**
	 * Starts at 1 so that the third sendMsg call, not a fourth, is the one that navigates.
	 */
	private int status = 1;//读取几块信息完毕,这里3块,包括ad
	private List ad_list = null;
	Thread threadAd;
	Handler handler = null;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		
		if(getResources().getConfiguration().locale.getCountry().equals("US")){
		}
		File file = getDatabasePath("business.db3");
		// mkdir creates only the missing last directory, so the database folder exists before any
		// database work.
		if(file != null && file.getParentFile() != null && (!file.getParentFile().exists())){
			file.getParentFile().mkdir();
		}
		textView = (TextView)findViewById(R.id.install_tip);
		uMengSetting();
		
		//创建控制句柄
		handler = new Handler(){
			public void handleMessage(Message msg){
				// what 1 is sent only by sendMsg. The extras are the ad count under "size" and
				// each Ad under "ad0", "ad1" and so on.
				if(msg.what == 1){
					Intent intent = new Intent(SplashActivity.this, IndexActivity.class);
						intent.putExtra("size", ad_list.size());
						if(ad_list != null && ad_list.size() > 0){
							for(int i = 0; i < ad_list.size(); i++){
								Ad ad =  (Ad) ad_list.get(i); 
								intent.putExtra("ad" + i , ad);
							}
						}
					SplashActivity.this.startActivity(intent);
				
					finish();
				}else if(msg.what==2){
					sendMsg();
				}
			}
		};
		
		//测试屏幕宽高像素
		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();
		int height=display.getHeight();
		Log.d("nimei","宽高: " + width + " " + height);
		
		//自动跳过
		handler.postDelayed(new Shandler(),2000);
		if(networkState){
			textView.setVisibility(View.VISIBLE);
			UpdateListener update = new UpdateListener(this);
			update.setAction("checkData");
			update.setShowDialog(false);
			update.setHandler(handler);
			update.onClick();		
		}else{
			Toast.makeText(this,R.string.network_error,Toast.LENGTH_LONG).show();
			sendMsg();
		}
		Runnable runAd = new Runnable(){
			@Override
			public void run(){		
				mModel = new Model(SplashActivity.this,networkState);
				mModel.select(new PostData().add("m","Ad"));
				List<Map<String,Object>> data = mModel.getList();	
				ad_list = Common.ListToBean(data,Ad.class);				
				sendMsg();				
			}				
		};
		threadAd = new Thread(runAd);
		threadAd.start();
	}
	/**
	 * Synchronized because both the ad thread and the main thread call it. With status at 1, the
	 * first call sets it to 2, the second sets it to 3, and the third posts message 1; any later
	 * call posts that message again.
	 */
	private synchronized void sendMsg(){
		if(status < 3){
			status +=1;
		}else{			
				handler.sendEmptyMessage(1);
		}
	}
	class Shandler implements Runnable{
		public void run(){
			sendMsg();
		}
	}
  }
