/*
 * Model whose class name makes updateData send module Product.
 */
package com.ny33333.wanhe.model;

import android.content.Context;

public class ProductModel extends Model {

	public ProductModel(Context context, boolean networkState) {
		super(context, networkState);
	}
}
