/*
 * Binds contact rows like SimpleCursorAdapter, then ticks each row's CheckBox by looking up its
 * trimmed text in phoneMap. The map is held by reference, so changes the caller makes show on the
 * next bind.
 */
package com.ny33333.wanhe.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SimpleCursorAdapter;

import com.ny33333.wanhe.R;

import java.util.Map;

/**
 * The address book's rows; a contact's box is ticked while its name is in phoneMap.
 */
public class MySimpleCursorAdapter extends SimpleCursorAdapter {
	private Map<String, String> phoneMap;

	public MySimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to,
			Map<String, String> phoneMap) {
		super(context, layout, c, from, to);
		this.phoneMap = phoneMap;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		super.bindView(view, context, cursor);
		CheckBox name = (CheckBox) view.findViewById(R.id.text1);
		// Rows are reused, so the tick is set on every bind, true or false, and is never left over
		// from an earlier contact.
		name.setChecked(phoneMap.containsKey(name.getText().toString().trim()));
	}
}
