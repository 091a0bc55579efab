/*
 * Runs the offline-package update, with the UI thread and worker threads trading work through
 * UpdateHandler message codes. onClick shows a progress dialog and starts CheckUpdateThread, which
 * sends the stored timestamps through Model and posts 0x111 when the server reports an update. On
 * 0x111, update() downloads with DownUtil while a Timer posts progress (0x123) and completion
 * (0x321). Status 1 fetches only the database file and moves it into the database directory; other
 * statuses fetch the zip, and UnzipThread extracts it and posts 0x113. Fields such as status, the
 * timestamps, filePath, fileName and mDownStatus are shared across these threads. The setters must
 * be called before onClick.
 */
package com.ny33333.wanhe.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ny33333.wanhe.R;
import com.ny33333.wanhe.beans.PostData;
import com.ny33333.wanhe.model.Model;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateListener {
	private Handler activityHandler = null;
	private Activity context;
	private Dialog dialog;	//对话框
	/**
	 * Download percentage, 0 to 100. The timer thread writes it and the handler reads it.
	 */
	private int mDownStatus = 0;    
	private DownUtil downUtil;
	private SharedPreferences preferences;
	private String downloadUrl = "http://" + Common.getHostName() + "/Public/Uploads/zip/cbdb1c08c778c356be86327b363d12f5/image.zip";
	private String fileName = "image.zip";
	/**
	 * Server status from CheckUpdateThread: 0 or less means no update, 1 means database only, and
	 * any other positive value means the zip. Status 3 additionally moves the database out of the
	 * extracted zip.
	 */
	private int status = 0;
	private int imgLastUpdateTime = 0; //图片更新时间
	private int dataLastUpdateTime = 0; //数据更新时间
	/**
	 * Sent as the "a" request parameter.
	 */
	private String action = "checkAll";
	private Boolean showDialog = true;
	/**
	 * Set in update() and always ends with "/"; UnzipThread and moveFile build paths from it.
	 */
	private String filePath;
	private RelativeLayout rel_loading;
	private ProgressBar bar;
	private Timer timer;
	private TextView txt_percent;
	private TextView txt_tip;
	private Handler handler;
	private boolean cancelled = false;	//检查更新时取消
	public UpdateListener(Activity context){
		this.context = context;
		preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		// A Handler built with no looper argument binds to the constructing thread's looper, so
		// the constructor must run on the UI thread for the handler to update widgets.
		handler = new UpdateHandler();
	}
	
	public void setAction(String action){
		this.action = action;
	}
	
	public void setShowDialog(Boolean bl){
		this.showDialog = bl;
	}
	
	public void setHandler(Handler activityHandler){
		this.activityHandler = activityHandler;
	}
	
	/**
	 * Moves filePath + fileName into the app database directory under its base name, so
	 * "image/business.db3" ends up as the database file "business.db3". It returns true when the
	 * source is absent. When renameTo fails, for example across storage volumes, it falls back to
	 * copy-then-delete.
	 */
	private boolean moveFile(String fileName){
		File oldFile = new File(filePath + fileName);
		if(oldFile.isFile() && oldFile.exists()){
			File newFile = new File(context.getDatabasePath(oldFile.getName()).toString());
			if(!oldFile.renameTo(newFile)){
				try {
					copyFile(oldFile, newFile);
					oldFile.delete();
				} catch (IOException e) {
					e.printStackTrace();
					return false;	//复制失败时保留下载的文件
				} 
			}
		}
		return true;
	}
	
	/**
	 * Copies in 5 KB chunks, overwriting the target. Both streams are closed in finally, and an
	 * IOException reaches the caller.
	 */
	public static void copyFile(File sourceFile, File targetFile)   
	        throws IOException {   
	    BufferedInputStream inBuff=null;   
	    BufferedOutputStream outBuff=null;   
	    try {   
	        // 新建文件输入流并对它进行缓冲   
	        inBuff = new BufferedInputStream(new FileInputStream(sourceFile));   
	   
	        // 新建文件输出流并对它进行缓冲   
	        outBuff = new BufferedOutputStream(new FileOutputStream(targetFile));   
	   
	        // 缓冲数组   
	        byte[] b = new byte[1024 * 5];   
	        int len;   
	        while ((len =inBuff.read(b)) != -1) {   
	            outBuff.write(b, 0, len);   
	        }   
	        // 刷新此缓冲的输出流   
	        outBuff.flush();   
	    } finally {   
	        // 关闭流   
	        if (inBuff != null)   
	            inBuff.close();   
	        if (outBuff != null)   
	            outBuff.close();   
	    }   
	}   
	
	
	/**
	 * Builds the progress dialog and starts the check. The dialog is created even when it is not
	 * shown, so that setLoading always has one to dismiss.
	 */
	public void onClick(){
		final Thread checkThread = new Thread(new CheckUpdateThread());
		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		LayoutInflater inflater = context.getLayoutInflater();

		rel_loading = (RelativeLayout)inflater.inflate(R.layout.updateing, null);

		alert.setView(rel_loading);
		alert.setTitle(context.getResources().getString(R.string.offline_bag_download));
		alert.setIcon(R.drawable.icon);

		txt_tip = (TextView)rel_loading.findViewById(R.id.txt_tip);
		txt_percent = (TextView)rel_loading.findViewById(R.id.txt_percent);

		bar = (ProgressBar) rel_loading.findViewById(R.id.bar);
		bar.setProgress(0);
		alert.setNegativeButton(context.getResources().getString(R.string.Cancel),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(downUtil != null){
					downUtil.stop();
					if(timer !=null){ //timer可能尚未启动
						timer.cancel();
					}
					
					Log.d("nimei", "downUtil.stop");
				}
				// cancelled only blocks a download that has not started yet; an already running
				// check still finishes.
				if(checkThread != null){
					cancelled = true;	//检查结束后不再下载
					Log.d("nimei", "checkThread.stop");
				}
			}
		});
		dialog = alert.create();
		if(this.showDialog){
			dialog = alert.show();
		}
		// The thread starts last because CheckUpdateThread may call setLoading, which needs dialog
		// to be assigned.
		checkThread.start();//请求状态, 对话框建好之后才开始(无更新时线程会关闭它)
	}

	private void update() {
		// Downloads go to the app data directory (the parent of the cache dir) unless the SD card
		// path exists.
		filePath = context.getCacheDir().getParentFile().toString()+"/";
		File f = Common.getsdCardPath("/wanhe/"); 
		Boolean sdCardStatus = true;
		if(f != null) {
			filePath = f.toString() + "/";
		}else{
			sdCardStatus = false;
		}

		downUtil = new DownUtil(downloadUrl,
				filePath + fileName, 10);
		try {
			int fileSize = downUtil.getFileSize();
			
			if(!sdCardStatus){
				Log.d("nimei", "sdCard不可以用");
				// Without an SD card, internal memory must hold more than twice the file size. For
				// example, a 40 MB file needs over 80 MB free, otherwise the update stops here.
				if(fileSize * 2 >= MemoryStatus.getAvailableInternalMemorySize()){
					setLoading();
					sendMsgToActivity();
					Toast.makeText(context, "手机存储空间不足,无法完成同步", Toast.LENGTH_LONG).show();
					return;
				}
				
			}
			
			downUtil.download();	//开始下载
		} catch (Exception e1) {
			// Any failure while sizing or starting the download dismisses the dialog and notifies
			// the caller, and no timer is started.
			Log.d("nimei", "文件读取失败");
			e1.printStackTrace();
			setLoading();
			sendMsgToActivity();
			return;
		}
		// Polls every 100 ms, so a rate of 0.456 shows as 45%. At 100% the timer cancels itself
		// and posts 0x321.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				double completeRate = downUtil.getCompleteRate();
				mDownStatus = (int) (completeRate * 100);
				handler.sendEmptyMessage(0x123);
				if(mDownStatus >= 100){
					//取消定时作业   
					timer.cancel();
					handler.sendEmptyMessage(0x321);
					Log.d("nimei", downUtil.getCompleteRate() + "");
				}
			}
		}, 0, 100); // 延时为0，每隔100ms执行一次run()方法
	}
	
	class UnzipThread implements Runnable{
		public void run() {
			String path;
			File f = Common.getsdCardPath("/wanhe/"); 
			if(f != null) {
				// Extracts to /wanhe/image/ on the SD card, or to image/ under the app data
				// directory.
				path = f + "/image/";
			}else{
				path = context.getCacheDir().getParentFile() + "/image/";
			}
			Myzip.unZip(filePath + fileName, path);
			if(status == 3){
				moveFile("image/business.db3");	//数据库在image.zip中
			}
			Log.d("nimei", "图片解压完毕");
			// The archive is deleted after extraction; 0x113 then dismisses the dialog.
			File file = new File(filePath + fileName);
			file.delete();
			handler.sendEmptyMessage(0x113);
		}
	}
	
	/**
	 * Runs off the UI thread. New server timestamps are held in fields and are saved to
	 * preferences only after the download completes.
	 */
	class CheckUpdateThread implements Runnable{
		public void run() {
			imgLastUpdateTime = preferences.getInt("imgLastUpdateTime", 0);
			dataLastUpdateTime = preferences.getInt("dataLastUpdateTime", 0);
			PostData pd = new PostData();
			pd.add("m", "Public");
			pd.add("a", action);
			pd.add("imgLastUpdateTime", imgLastUpdateTime + "");	//图片地址
			pd.add("dataLastUpdateTime", dataLastUpdateTime + "");	//数据库地址
			Model model = new Model(context, true);
			Map<String, Object> map = model.select(pd);
			status = model.getStatus();
			if(status > 0){	//有更新
				// A missing or empty timestamp in the reply keeps the locally stored value.
				if(map.get("imgLastUpdateTime") != null && !map.get("imgLastUpdateTime").toString().equals("")){
					imgLastUpdateTime = Integer.parseInt(map.get("imgLastUpdateTime").toString());
				}
				if(map.get("dataLastUpdateTime") != null && !map.get("dataLastUpdateTime").toString().equals("")){
					dataLastUpdateTime = Integer.parseInt(map.get("dataLastUpdateTime").toString());
				}
				handler.sendEmptyMessage(0x111);
			}else{
				// No update: the bar is set to half, then the dialog is dismissed and the caller
				// notified.
				handler.sendEmptyMessage(0x121);
				setLoading();
				sendMsgToActivity();
			}
			Log.d("nimei", model.getInfo());
		}
	}

	class UpdateHandler extends Handler{
		public void handleMessage(Message msg) {
			if (msg.what == 0x123) {
				// 更新进度
				bar.setProgress(mDownStatus);
				txt_percent.setText(mDownStatus + "%");
			}else if(msg.what == 0x321){	//下载完成
				if(status == 1){			//只有数据
					// Status 1 saves only the data timestamp, and only when the move succeeds.
					if(moveFile(fileName)){	//移动失败时不记录更新时间
						SharedPreferences.Editor editor = preferences.edit();
						editor.putInt("dataLastUpdateTime", dataLastUpdateTime);
						editor.commit();
					}
					sendMsgToActivity();
					setLoading();
				}else{
					// Both timestamps are saved before extraction starts.
					SharedPreferences.Editor editor = preferences.edit();
					editor.putInt("imgLastUpdateTime", imgLastUpdateTime);
					editor.putInt("dataLastUpdateTime", dataLastUpdateTime);
					editor.commit();
					txt_tip.setText(context.getResources().getString(R.string.data_processing));
					Thread unzipThread = new Thread(new UnzipThread());
					unzipThread.start();//解压文件夹
				}
			}else if(msg.what == 0x111 && !cancelled){	//开始下载
				// Switches the URL and file name before update() reads them; the new fileName also
				// changes the path moveFile uses.
				if(status == 1){
					downloadUrl = Common.getDBDownPath();			//数据库路径
					fileName = "business.db3";
				}
				txt_tip.setText(context.getResources().getString(R.string.downloading));
				update();
			}else if(msg.what == 0x121){
				bar.setProgress(50);
			}else if(msg.what == 0x113){
				setLoading();
			}
		}
	}
	
	/**
	 * Exceptions from dismiss are swallowed, because it can run when the dialog is not in a
	 * dismissable state.
	 */
	public void setLoading(){
		Log.d("nimei", "dialog.dismiss()");
		try{
			dialog.dismiss();
		}catch (Exception e) {
			e.getStackTrace();
		}
	}

	private void sendMsgToActivity(){
		if(this.activityHandler != null){
			// Message code 2 tells the caller's handler that the update flow is over, whether it
			// succeeded or was aborted.
			this.activityHandler.sendEmptyMessage(2); //通知调用方更新完毕
		}
	}}
