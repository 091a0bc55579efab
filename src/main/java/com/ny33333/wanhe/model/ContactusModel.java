/*
 * Model whose class name makes updateData send module Contactus.
 */
package com.ny33333.wanhe.model;

import android.content.Context;

public class ContactusModel extends Model {

	public ContactusModel(Context context, boolean networkState) {
		super(context,networkState);
	}
}
