/*
 * getView inflates the layout only when it gets no recycled row, and caches the views of mTo in an
 * array kept as the row's tag. bindView then walks mFrom and mTo in step, taking each key's value
 * from the row's map. Checkables take Booleans and TextViews take the text. ImageViews take either
 * an Integer resource or a URL that setViewImage loads.
 */
package com.ny33333.wanhe.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ny33333.wanhe.common.Common;

import java.util.List;
import java.util.Map;

/**
 * A list adapter binding each row's values to the views of a layout, like SimpleAdapter; image
 * values are loaded by AsyncImageLoader with the size suffix appended; "create_time" (unix seconds)
 * shows as a date.
 */
public class SearchAdapter extends BaseAdapter {
	protected Context context;
	protected List<? extends Map<String, Object>> mData;
	protected int mResource;
	protected String[] mFrom;
	protected int[] mTo;
	/**
	 * Empty unless the constructor gets an extra argument, so in that case URLs are used
	 * unchanged.
	 */
	protected String imgSize = "";
	protected AsyncImageLoader imageLoader = new AsyncImageLoader();
	protected LayoutInflater mInflater;

	public SearchAdapter(Context context, List<? extends Map<String, Object>> data, int resource,
			String[] from, int[] to, String... imgSize) {
		this.context = context;
		mData = data;
		mResource = resource;
		mFrom = from;
		mTo = to;
		// Only the first extra argument is the image size suffix.
		if (imgSize.length > 0)
			this.imgSize = imgSize[0];
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = mInflater.inflate(mResource, parent, false);
			// Kept in the same order as mTo, so bindView can pair holder[i] with mFrom[i].
			View[] holder = new View[mTo.length];
			for (int i = 0; i < mTo.length; i++) {
				holder[i] = v.findViewById(mTo[i]);
			}
			v.setTag(holder);
		}
		bindView(position, v);
		return v;
	}

	private void bindView(int position, View view) {
		Map<String, Object> dataSet = mData.get(position);
		if (dataSet == null) {
			// A null row is skipped, and none of its views are set.
			return;
		}
		View[] holder = (View[]) view.getTag();
		for (int i = 0; i < mTo.length; i++) {
			View v = holder[i];
			if (v == null) {
				// An id the layout lacks leaves a null slot, which is skipped.
				continue;
			}
			Object data = dataSet.get(mFrom[i]);
			// Null values bind as empty text, so a recycled row does not keep the earlier row's
			// text.
			String text = data == null ? "" : data.toString();
			// A create_time that is not a number is shown as it stands, since TimeStampDate
			// returns its input when parsing fails.
			if ("create_time".equals(mFrom[i]))
				text = Common.TimeStampDate(text, null);
			// Checked before TextView because a CheckBox is also a TextView; a Checkable given a
			// non-Boolean falls through to setText.
			if (v instanceof Checkable && data instanceof Boolean) {
				((Checkable) v).setChecked((Boolean) data);
			} else if (v instanceof TextView) {
				((TextView) v).setText(text);
			} else if (v instanceof ImageView) {
				// An Integer is taken as a drawable resource id; any other non-empty text is a URL
				// with imgSize appended, and empty text leaves the image unchanged.
				if (data instanceof Integer) {
					((ImageView) v).setImageResource((Integer) data);
				} else if (text.length() > 0) {
					setViewImage(context, (ImageView) v, text + imgSize);
				}
			}
		}
	}

	public void setViewImage(Context context, final ImageView v, String url) {
		Drawable cached = imageLoader.loadDrawable(context, url, new AsyncImageLoader.ImageCallback() {
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				v.setImageDrawable(imageDrawable);
			}
		});
		// A non-null result is shown now; otherwise the callback sets the drawable once it has
		// loaded.
		if (cached != null) {
			v.setImageDrawable(cached);
		}
	}
}
