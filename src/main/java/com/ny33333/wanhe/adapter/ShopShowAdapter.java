/*
 * Lists five labeled contact fields from one Contactus, each row using the same item layout and
 * filled only once, when it is inflated.
 */
package com.ny33333.wanhe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ny33333.wanhe.R;
import com.ny33333.wanhe.beans.Contactus;

public class ShopShowAdapter extends BaseAdapter {
	private Contactus contactus;
	/**
	 * Drives getCount and getViewTypeCount together; adding a row means raising this and adding a
	 * switch case, or the new row keeps the layout's default text.
	 */
	private int ItemNum = 5;
	private Context context;
	private LayoutInflater mInflater;

	public ShopShowAdapter(Context context, Contactus contactus) {
		this.context = context;
		this.contactus = contactus;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getViewTypeCount() {
		return ItemNum;
	}

	@Override
	public int getItemViewType(int position) {
		// Using the position as the type keeps ListView from handing one row's filled view to
		// another, which is what lets getView skip rebinding.
		return position;
	}

	@Override
	public int getCount() {
		return ItemNum;
	}

	@Override
	public Object getItem(int position) {
		// Rows carry no item object, so getItem gives null for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, stable because the row count is fixed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Allocated on each call but only kept when a row is inflated; its image field stays unset
		// and nothing here reads the tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.distributor_item, null);
			// Text is set only when a row is first inflated. A recycled convertView is of the same
			// position, as each position has its own view type, and is returned unchanged. Rows
			// are switchboard, customer service, address, email and website, in that order.
			switch (position) {
				case 0:
					holder.text = (TextView) convertView.findViewById(R.id.item_name);
					holder.text.setText(context.getResources().getString(R.string.switchboard) + "："
							+ contactus.getTelephone1());
					break;
				case 1:
					holder.text = (TextView) convertView.findViewById(R.id.item_name);
					holder.text.setText(context.getResources().getString(R.string.customer_service) + "："
							+ contactus.getTelephone2());
					break;
				case 2:
					holder.text = (TextView) convertView.findViewById(R.id.item_name);
					holder.text.setText(context.getResources().getString(R.string.address) + "："
							+ contactus.getAddress());
					break;
				case 3:
					holder.text = (TextView) convertView.findViewById(R.id.item_name);
					holder.text.setText(context.getResources().getString(R.string.email) + "："
							+ contactus.getEmail());
					break;
				case 4:
					holder.text = (TextView) convertView.findViewById(R.id.item_name);
					holder.text.setText(context.getResources().getString(R.string.website) + "："
							+ contactus.getWebsite());
					break;
			}
			// The holder is attached only to newly inflated rows.
			convertView.setTag(holder);
		}
		return convertView;
	}

	public class ViewHolder {
		TextView text;
		ImageView image;

	}
}
