/*
 * Loads images by URL: loadDrawable answers at once from an in-memory map of soft references, and
 * otherwise queues work on a thread pool and reports the result later through ImageCallback. The
 * worker runs loadImageFromUrl. It maps the URL to a file in a size-named directory and reads that
 * file if it holds data. Otherwise it downloads to a temporary file, renames it into place and
 * decodes it. The cache map, queue and executor belong to each instance and are shared by all its
 * requests.
 */
package com.ny33333.wanhe.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ny33333.wanhe.common.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述：
 * 多线程异步图片加载，先从内存缓存或本地文件读取图片，没有则从网络下载并保存到本地。
 * 下载完成后通过 ImageCallback 回调。
 */
public class AsyncImageLoader {

	/**
	 * 定义软引用的HashMap 存放图片 url和图片对象
	 **/
	private Map<String, SoftReference<Drawable>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
	private static final String TAG = "business";
	// 设置线程池参数
	private ThreadPoolExecutor executor;
	/**
	 * Unbounded queue used by every constructor's executor; since it never fills, the pool runs at
	 * most corePoolSize threads and queues the rest.
	 */
	private BlockingQueue queue = new LinkedBlockingQueue();

	// 默认无参构造 线程池最小10 最大20 等待时间1秒
	public AsyncImageLoader() {

		executor = new ThreadPoolExecutor(10, 20, 1, TimeUnit.SECONDS, queue);

	}

	public AsyncImageLoader(int corePoolSize, int maximumPoolSize, long keepAliveTime) {

		executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
				queue);

	}

	public AsyncImageLoader(int corePoolSize, int maximumPoolSize, long keepAliveTime,
			TimeUnit unit) {

		executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
				unit, queue);
	}

	/**
	 * 读取图片类，先从缓存取，没有的话就开线程取。
	 * @param context
	 * @param imageUrl
	 * @param imageCallback
	 * @return Drawable
	 */
	public Drawable loadDrawable(final Context context, final String imageUrl, final ImageCallback imageCallback) {
		// 先从缓存中查找图片
		if (imageCache.containsKey(imageUrl)) {
			SoftReference<Drawable> softReference = imageCache.get(imageUrl);
			// A key can map to a cleared soft reference, or to one made from a failed load holding
			// null; either way get() returns null and the image is loaded again.
			Drawable drawable = softReference.get();
			if (drawable != null) {
				return drawable;
			}
		}
		// 缓存中没有图片则从网络下载并添加到缓存中,先通过Handler获取消息 后访问网络 最后存入缓存
		final Handler handler = new Handler() {

			// new Handler() binds to the calling thread's Looper, so loadDrawable must run on a
			// thread that has one, and the callback runs there; a null result produces no
			// callback.
			@Override
			public void handleMessage(Message msg) {
				Log.d(TAG, "msg:" + msg.obj + ",imageUrl:" + imageUrl);
				if (msg.obj != null) {
					imageCallback.imageLoaded((Drawable) msg.obj, imageUrl);
				}
			}
		};
		Log.d(TAG, "runnable");
		// 启动线程访问网络
		executor.execute(new Runnable() {

			@Override
			public void run() {

				Drawable drawable = loadImageFromUrl(context, imageUrl);

				// Stored before the message is sent, so a request made after the callback finds
				// the image in the cache.
				imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
				Message message = handler.obtainMessage(0, drawable);
				handler.sendMessage(message);
			}
		});
		return null;
	}

	/**
	 * 从给定的URL访问网络或缓存，返回一个Drawable对象
	 * 
	 * @param imageUrl
	 */
	public static Drawable loadImageFromUrl(Context context, String imageUrl) {
		Drawable drawable = null;
		// 不为空继续 否则直接返回空的drawable;
		if (null != imageUrl) {
			String fileName = "";
			String fileSize = "";
			Log.d(TAG, "imageUrl:" + imageUrl);
			if (imageUrl != null && imageUrl.length() != 0) {
				// Example: "img/p1.jpg!200" gives fileName "p1.jpg" and fileSize "!200", so the
				// copy goes in a "!200" subdirectory; a "!" at index 0 stays in the name.
				fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
				// 感叹号之后是图片尺寸后缀，单独取出作为子目录
				int number = fileName.lastIndexOf("!");
				if (number > 0) {
					fileSize = fileName.substring(number);
					fileName = fileName.substring(0, number);
				}
			}
			// 优先使用SD卡目录，不可用时使用应用内部目录
			File imageFile = Common.getsdCardPath("/wanhe/image/" + fileSize + "/");
			if (imageFile == null) {
				imageFile = new File(context.getCacheDir().getParentFile().toString() + "/image/"
						+ fileSize);
				try {
					if (!imageFile.exists()) {
						imageFile.mkdirs();
					}
				} catch (Exception e) {
					Log.d(TAG, imageFile.toString() + "目录创建失败");
					// If the directory cannot be made, files go flat into the cache directory,
					// with the size suffix put back on the name so sizes stay apart.
					imageFile = context.getCacheDir();
					fileName = fileName + fileSize;
				}
			}
			String tmpFile = imageFile + "/" + fileName;
			Log.d(TAG, "imagePath = " + tmpFile);
			File file = new File(imageFile, fileName);
			if (imageUrl.indexOf("http") < 0)
				imageUrl = Common.getImagePath() + imageUrl;
			// An empty file at the final path is not reused; it is downloaded again.
			if (file.exists() && !file.isDirectory() && file.length() > 0) {
				Log.d(TAG, "图片存在,本地读取,URL: " + file.toString());
				drawable = Drawable.createFromPath(file.toString());
			} else {
				try {
					Log.d(TAG, "图片不存在,远程读取,URL: " + imageUrl);

					// Bytes go to a "_tmp" file and reach the final name only by the rename after
					// the stream is fully read, so a broken download is not picked up by the
					// existence check above.
					File tmpfile = new File(imageFile, fileName + "_tmp");
					try (InputStream i = new URL(imageUrl).openStream(); FileOutputStream o = new FileOutputStream(tmpfile)) {
						int ch = i.read();
						while (ch != -1) {
							o.write(ch);
							ch = i.read();
						}
					}
					Log.d("nimei", "文件读取完成，重命名");
					tmpfile.renameTo(file);
					Log.d("nimei", "文件读取完成，重命名完成");
					try {
						drawable = Drawable.createFromPath(file.toString());

					} catch (OutOfMemoryError e) {

						// A decode that runs out of memory leaves drawable null while the file
						// stays on disk.
						e.printStackTrace();
						Log.d("nimei", "文件太大..");
					}
				} catch (IOException e) {
					Log.d(TAG, e.toString() + "图片下载及保存时出现异常~~~!!!");
					if (imageUrl.indexOf(Common.getHostName()) > -1) {
					}
				}
			}
		}
		return drawable;
	}

	/**
	 * 功能描述：回调接口
	 */
	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

}
