/*
 * Plays the video named by the video_url extra full screen, in a VideoView with a MediaController.
 * A progress dialog stays up until the player reports that it is prepared or that it failed.
 * Playback starts only in onPrepared, and a toast announces the end.
 */
package com.ny33333.wanhe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.ny33333.wanhe.dialog.ProDialog;

public class VideoPlayActivity extends MyActivity {
	MediaController mController;
	VideoView videoView;
	private ProgressDialog progressDialog;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.videopaly_activity);

		Intent intent = getIntent();
		String video_url = intent.getStringExtra("video_url");
		Log.d("business","video_url:" + video_url);
		// The progress dialog is dismissed in onPrepared, or on an error, or when the screen goes.
		progressDialog = ProDialog.setProgressDialog(this);
		progressDialog.show();
		videoView = (VideoView) this.findViewById(R.id.video);
		mController = new MediaController(this);
		// The VideoView prepares the source on its own; start is held back until onPrepared
		// reports the source is ready.
		videoView.setVideoURI(Uri.parse(video_url));
		mController.setMediaPlayer(videoView);		
		videoView.setMediaController(mController);
		videoView.requestFocus();
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){

			@Override
			public void onPrepared(MediaPlayer mp) {
				Log.d("business","video start 4");
				videoView.start();
				Log.d("business","video start");
				progressDialog.dismiss();
			}
			
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				progressDialog.dismiss();
				// Returning false marks the error as not handled here, so per the MediaPlayer
				// contract the completion listener is called afterwards and its toast appears.
				return false;
			}
		});
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				Toast.makeText(VideoPlayActivity.this, 
						VideoPlayActivity.this.getResources().getString(R.string.finished_playing), 
						Toast.LENGTH_LONG).show();
			}
		});



	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog does not outlive the activity window it
		// belongs to.
		progressDialog.dismiss();
		super.onDestroy();
	}

	protected void onResume(){
		super.onResume();
		if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
		}
	}

}
