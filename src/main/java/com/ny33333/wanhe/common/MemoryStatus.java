/*
 * Reports the free space of the data partition, as the available block count times the block size
 * from StatFs.
 */
package com.ny33333.wanhe.common;

import android.os.Environment;
import android.os.StatFs;

public class MemoryStatus {
	/**
	 * Free bytes of the phone's own storage.
	 */
	public static long getAvailableInternalMemorySize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		// The cast to long comes before the multiply, so large sizes do not overflow int.
		return (long) stat.getAvailableBlocks() * stat.getBlockSize();
	}
}
