/*
 * DisplayImage checks the map on the calling thread and otherwise hands the work to a pool of five
 * threads. getBitmap downloads into a temporary file, renames it and decodes the cached file. The
 * result is posted to the main thread, which alone writes memoryCache and sets the view.
 */
package com.ny33333.wanhe.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows network images in ImageViews: from memory, else from the file cache under
 * FileManager.getSaveFilePath, else downloaded into that cache on a background thread.
 */
public class ImageLoader {
	/**
	 * Keyed by the full URL; written only by the task posted to the main looper.
	 */
	private Map<String, Bitmap> memoryCache = new HashMap<String, Bitmap>();
	private File cacheDir;
	private ExecutorService executor = Executors.newFixedThreadPool(5);
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		cacheDir = new File(FileManager.getSaveFilePath(context));
		cacheDir.mkdirs();
	}

	/**
	 * With isLoadOnlyFromCache, an image that is not cached is not downloaded.
	 */
	public void DisplayImage(final String url, final ImageView imageView, final boolean isLoadOnlyFromCache) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap loaded = getBitmap(url, isLoadOnlyFromCache);
				// When nothing is found, the view is left as it was.
				if (loaded == null) {
					return;
				}
				handler.post(new Runnable() {
					public void run() {
						memoryCache.put(url, loaded);
						imageView.setImageBitmap(loaded);
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url, boolean isLoadOnlyFromCache) {
		// Cache files are named by the URL's hash code, e.g. a URL hashing to -42 is stored as
		// "-42".
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		if (!file.exists() && !isLoadOnlyFromCache) {
			try {
				InputStream in = new URL(url).openStream();
				// Writing under a temporary name and renaming last keeps a half-written file from
				// looking cached.
				File tmpfile = new File(cacheDir, file.getName() + "_tmp");
				FileOutputStream out = new FileOutputStream(tmpfile);
				byte[] buffer = new byte[1024 * 8];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				out.close();
				in.close();
				tmpfile.renameTo(file);
			} catch (Exception e) {
				// A failed download is only logged; with no cache file, null is returned.
				Log.d("business", "image download error: " + e);
			}
		}
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
