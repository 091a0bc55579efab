/*
 * Model whose class name makes updateData send module ProductCat.
 */
package com.ny33333.wanhe.model;

import android.content.Context;

public class ProductCatModel extends Model {

	public ProductCatModel(Context context, boolean networkState) {
		super(context, networkState);
	}
}
