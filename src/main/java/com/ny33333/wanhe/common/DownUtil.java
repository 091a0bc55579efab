/*
 * download asks the server for the length unless getFileSize has already set it, sizes the target
 * file to that length and starts threadNum DownThreads on adjacent byte ranges. Each thread
 * requests its range with a Range header and writes at its own offset, counting bytes into its
 * volatile length, which getCompleteRate sums. stop sets a shared volatile flag that each thread
 * checks before every read. download returns at once, so callers poll getCompleteRate for
 * progress.
 */
package com.ny33333.wanhe.common;

import android.util.Log;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file with several threads, each fetching its own byte range into the same file.
 */
public class DownUtil {
	private String path;
	private String targetFile;
	private int threadNum;
	private DownThread[] threads;
	private int fileSize;
	private volatile boolean stopped = false;

	public DownUtil(String path, String targetFile, int threadNum) {
		this.path = path;
		this.targetFile = targetFile;
		this.threadNum = threadNum;
		threads = new DownThread[threadNum];
	}

	public int getFileSize() throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		// Stored so that download and getCompleteRate can use it without another request.
		fileSize = conn.getContentLength();
		conn.disconnect();
		return fileSize;
	}

	public void download() throws Exception {
		if (fileSize <= 0) {
			getFileSize();
		}
		RandomAccessFile file = new RandomAccessFile(targetFile, "rw");
		file.setLength(fileSize);
		file.close();
		// The last thread also takes the remainder, e.g. 10 bytes over 3 threads: 3, 3, 4.
		int partSize = fileSize / threadNum;
		for (int i = 0; i < threadNum; i++) {
			int start = i * partSize;
			int end = i == threadNum - 1 ? fileSize - 1 : start + partSize - 1;
			threads[i] = new DownThread(start, end);
			threads[i].start();
		}
	}

	/**
	 * Downloaded bytes over the file size, 0 to 1.
	 */
	public double getCompleteRate() {
		// An unknown size reads as no progress and avoids a division by zero.
		if (fileSize <= 0) {
			return 0;
		}
		long sum = 0;
		for (DownThread thread : threads) {
			// Threads not yet created count as zero bytes.
			if (thread != null) {
				sum += thread.length;
			}
		}
		return sum * 1.0 / fileSize;
	}

	public void stop() {
		stopped = true;
	}

	private class DownThread extends Thread {
		private int start, end;
		volatile int length;

		DownThread(int start, int end) {
			this.start = start;
			this.end = end;
		}

		@Override
		public void run() {
			// An empty range makes no request, e.g. 2 bytes over 3 threads gives partSize 0, so
			// the first two ranges end at -1 and the last takes 0-1.
			if (end < start) {
				return;
			}
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
				conn.setConnectTimeout(5 * 1000);
				conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
				InputStream in = conn.getInputStream();
				RandomAccessFile file = new RandomAccessFile(targetFile, "rw");
				// Each thread opens its own handle and seeks to its own offset, so the threads
				// write to separate parts of the file.
				file.seek(start);
				byte[] buffer = new byte[1024 * 8];
				int hasRead;
				// Ends on the stop flag, once the range is full, or at the end of the answer.
				while (!stopped && length < end - start + 1 && (hasRead = in.read(buffer)) != -1) {
					file.write(buffer, 0, hasRead);
					length += hasRead;
				}
				file.close();
				in.close();
			} catch (Exception e) {
				// A failure is only logged; the thread's length stays where it stopped, so
				// getCompleteRate stays below 1.
				Log.d("nimei", "下载失败: " + e);
			}
		}
	}
}
