/*
 * Model whose class name makes updateData send module Ad.
 */
package com.ny33333.wanhe.model;

import android.content.Context;

public class AdModel extends Model {

	public AdModel(Context context, boolean networkState) {
		super(context, networkState);
	}
}
