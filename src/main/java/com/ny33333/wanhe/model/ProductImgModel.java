/*
 * Model whose class name makes updateData send module ProductImg.
 */
package com.ny33333.wanhe.model;

import android.content.Context;

public class ProductImgModel extends Model {

	public ProductImgModel(Context context, boolean networkState) {
		super(context, networkState);
	}
}
