/*
 * Model whose class name makes updateData send module NewsShow.
 */
package com.ny33333.wanhe.model;

import android.content.Context;

public class NewsShowModel extends Model {

	public NewsShowModel(Context context, boolean networkState) {
		super(context, networkState);
	}
}
