/*
 * Model whose class name makes updateData send module News.
 */
package com.ny33333.wanhe.model;

import android.content.Context;

public class NewsModel extends Model {

	public NewsModel(Context context, boolean networkState) {
		super(context, networkState);
	}
}
