/*
 * Model whose class name makes updateData send module Comment.
 */
package com.ny33333.wanhe.model;

import android.content.Context;

public class CommentModel extends Model {

	public CommentModel(Context context, boolean networkState) {
		super(context, networkState);
	}
}
