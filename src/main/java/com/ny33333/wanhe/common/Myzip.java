/*
 * Extracts a ZIP file by streaming its entries one after another and copying each into a file
 * under the target folder.
 */
package com.ny33333.wanhe.common;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Myzip {
	/**
	 * Unpacks every entry of zipFile under toDir, keeping the entries' folders.
	 */
	public static void unZip(String zipFile, String toDir) {
		byte[] buffer = new byte[1024 * 8];
		try {
			ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				File file = new File(toDir, entry.getName());
				if (entry.isDirectory()) {
					// Folder entries only make folders; file entries make their parent folders
					// too, since an entry may come without its folder's own entry.
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				int len;
				// Returns -1 at the end of the current entry, not of the whole ZIP.
				while ((len = zis.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				out.close();
			}
			zis.close();
		} catch (IOException e) {
			// Errors are only logged, and files written before the failure stay.
			Log.d("nimei", "解压失败: " + e);
		}
	}
}
