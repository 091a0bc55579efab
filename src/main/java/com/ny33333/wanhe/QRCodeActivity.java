/*
 * Runs a QR scanner screen in which the camera field is the state all callbacks share. onResume
 * opens the camera, and surfaceCreated attaches it to the preview surface and registers this
 * activity for preview frames. onPreviewFrame then tries each frame until one decodes. A
 * successful decode unregisters the frame callback, starts QRCodeResultActivity with the text
 * under "strResult" and finishes. onPause releases the camera and clears the field, so the next
 * onResume opens a fresh one.
 */
package com.ny33333.wanhe;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * The QR code scanner: it shows the camera's preview, decodes its frames and opens the decoded
 * text in QRCodeResultActivity.
 */
public class QRCodeActivity extends MyActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	/**
	 * Opened in onResume and released and nulled in onPause; surfaceCreated and the frame path use
	 * whatever camera onResume opened.
	 */
	private Camera camera;
	/**
	 * One reader is kept across frames; it is reset after every frame that fails to decode.
	 */
	private QRCodeReader reader = new QRCodeReader();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_activity);
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		surfaceView.getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (camera == null) {
			camera = Camera.open();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// The frame callback is cleared before stopPreview and release, so no further frames
			// reach onPreviewFrame.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			// Nulled so that the null check in onResume opens the camera again.
			camera = null;
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			// Any failure while attaching or starting the preview is only logged, and the screen
			// keeps running.
			Log.d("business", "camera error: " + e);
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * Decodes the frame's brightness plane; a frame without a code waits for the next one.
	 */
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The preview size tells how wide and tall the frame in data is; the source reads its
		// first width times height bytes as brightness, e.g. a 640x480 preview reads 307200 bytes.
		Camera.Size size = camera.getParameters().getPreviewSize();
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
					0, 0, size.width, size.height, false);
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			// Stops further frames before leaving, so later frames are not decoded again after a
			// result.
			camera.setPreviewCallback(null);
			Intent intent = new Intent(this, QRCodeResultActivity.class);
			intent.putExtra("strResult", result.getText());
			startActivity(intent);
			finish();
		} catch (Exception e) {
			// decode throws when a frame holds no code; the reset readies the shared reader for
			// the next frame.
			reader.reset();
		}
	}
}
