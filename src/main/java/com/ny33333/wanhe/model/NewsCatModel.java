/*
 * Model whose class name makes updateData send module NewsCat.
 */
package com.ny33333.wanhe.model;

import android.content.Context;

public class NewsCatModel extends Model {

	public NewsCatModel(Context context, boolean networkState) {
		super(context, networkState);
	}
}
