/*
 * Model whose class name makes updateData send module Video.
 */
package com.ny33333.wanhe.model;

import android.content.Context;

public class VideoModel extends Model {

	public VideoModel(Context context, boolean networkState) {
		super(context,networkState);
	}
}
