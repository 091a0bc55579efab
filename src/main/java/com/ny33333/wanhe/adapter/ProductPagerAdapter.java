/*
 * Pages through a list of product maps in a ViewPager, inflating a fresh page for each position.
 * instantiateItem looks up the views named in mTo and stores them as the page's tag. bindView then
 * fills each view from the map value under the matching mFrom key, in the manner of SimpleAdapter;
 * string image values go to ImageLoader after the size suffix is added. setAction then wires taps
 * that switch a page between its short and full description panels.
 */
package com.ny33333.wanhe.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ny33333.wanhe.R;
import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.imageload.ImageLoader;
import com.ny33333.wanhe.photoview.PhotoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品图片、描述页面的 PagerAdapter，
 * 图片通过 ImageLoader.DisplayImage 显示。
 **/
public class ProductPagerAdapter extends PagerAdapter {
	/**
	 * Last page view inflated for each position; instantiateItem overwrites the entry each time
	 * and destroyItem leaves it in place.
	 */
	protected Map<Integer, View> viewMap = new HashMap<Integer, View>();
	/**
	 * 上下文
	 */
	protected Context context;
	/**
	 * 映射的列表
	 */
	protected List<? extends Map<String, ?>> mData;
	/**
	 * 资源
	 */
	protected int mResource;
	/**
	 * 数据中的键
	 */
	protected String[] mFrom;
	/**
	 * 与键对应的视图 id
	 */
	protected int[] mTo;
	/**
	 * 尺寸的字符串
	 */
	protected String imgSize = "";
	/**
	 * 网络图片异步加载类
	 */
	protected ImageLoader mImageLoader;
	/**
	 * 视图
	 */
	protected LayoutInflater mInflater;
	protected SimpleAdapter.ViewBinder mViewBinder;

	/**
	 * 初始化
	 * @param context
	 * @param data
	 * @param resource
	 * @param from
	 * @param to
	 * @param imgSize
	 */
	public ProductPagerAdapter(Context context,
			List<? extends Map<String, Object>> data, int resource,
			String[] from, int[] to, String... imgSize) {
		mData = data;
		mResource = resource;
		mFrom = from;
		mTo = to;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		// Only the first extra argument is used, as a suffix such as "!300" for image paths; with
		// none the suffix is empty.
		if (imgSize.length > 0)
			this.imgSize = imgSize[0];
		mImageLoader = new ImageLoader(context);
	}

	public ImageLoader getImageLoader() {
		return mImageLoader;
	}
	/**
	 * 绑定视图
	 * @param position
	 * @param view
	 */
	private void bindView(int position, View view) {
		// A null map for the position leaves the page's views as inflated.
		final Map dataSet = mData.get(position);
		if (dataSet == null) {
			return;
		}
		final SimpleAdapter.ViewBinder binder = mViewBinder;
		final View[] holder = (View[]) view.getTag();
		final String[] from = mFrom;
		final int[] to = mTo;
		// Loop length comes from mTo, so mFrom must be at least as long, and the tag must hold the
		// array built in instantiateItem.
		final int count = to.length;
		for (int i = 0; i < count; i++) {
			final View v = holder[i];
			if (v != null) {
				final Object data = dataSet.get(from[i]);
				String text = data == null ? "" : data.toString();
				boolean bound = false;
				if (binder != null) {
					bound = binder.setViewValue(v, data, text);
				}
				// Checkable is tested before TextView because a CheckBox is both; a Checkable
				// given non-Boolean data throws.
				if (!bound) {
					if (v instanceof Checkable) {
						if (data instanceof Boolean) {
							((Checkable) v).setChecked((Boolean) data);
						} else {
							throw new IllegalStateException(
									v.getClass().getName()
											+ " should be bound to a Boolean, not a "
											+ data.getClass());
						}
					} else if (v instanceof TextView) {
						((TextView) v).setText(text);
					} else if (v instanceof ImageView) {
						// For the "poid" key the image is hidden when the value is non-empty and
						// shown otherwise, before the image itself is set.
						if (from[i].equals("poid")) {
							if (data != null && !"".equals(data.toString())) {
								v.setVisibility(View.INVISIBLE);
							} else {
								v.setVisibility(View.VISIBLE);
							}
						}
						if (data instanceof Integer) {
							((ImageView) v).setImageResource((Integer) data);
						} else {
							// Example: text "p/1.jpg" with imgSize "!300" becomes "p/1.jpg!300"; a
							// path that already has "!" keeps its own size.
							if (text.indexOf("!") < 0)
								text += imgSize;
							mImageLoader.DisplayImage(Common.getImagePath()
									+ text, ((ImageView) v), false);

							Log.e("business", "图片路径" + text);
						}
					} else {
						throw new IllegalStateException(v.getClass().getName()
								+ " is not a "
								+ " view that can be bounds by this SimpleAdapter");
					}
				}
			}
		}
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		// 每次都重新生成视图并记录到 viewMap
		View v = mInflater.inflate(mResource, null);
		final int[] to = mTo;
		final int count = to.length;
		final View[] holder = new View[count];
		for (int i = 0; i < count; i++) {
			holder[i] = v.findViewById(to[i]);
		}
		// The tag must be set before bindView, which reads it back as the holder array.
		v.setTag(holder);
		bindView(position, v);
		setAction(v, position);
		viewMap.put(position, v);
		container.addView(v);
		return v;
	}

	/**
	 * 为视图设置点击事件
	 * @param mView
	 * @param position
	 */
	public void setAction(View mView, int position) {
		Map dataSet = mData.get(position);
		if (dataSet == null)
			return;
		PhotoView product_image = (PhotoView) mView
				.findViewById(R.id.product_image);
		final LinearLayout desc_section = (LinearLayout) mView
				.findViewById(R.id.desc_section);
		final LinearLayout desc_section_full = (LinearLayout) mView
				.findViewById(R.id.desc_section_full);
		final LinearLayout desc_section_full_content = (LinearLayout) mView
				.findViewById(R.id.desc_section_full_content);

		final TextView product_desc = (TextView) mView
				.findViewById(R.id.product_desc);
		ImageView show_more = (ImageView) mView.findViewById(R.id.show_more);
		final ImageView hide_more = (ImageView) mView
				.findViewById(R.id.hide_more);

		/*** 显示描述 ***/
		show_more.setOnClickListener(new View.OnClickListener() {
			// Opening the full panel hides the short one; each closing listener below reverses
			// both.
			public void onClick(View view) {
				desc_section_full.setVisibility(View.VISIBLE);
				desc_section.setVisibility(View.GONE);
			}
		});
		/*** 隐藏描述 ***/
		hide_more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				desc_section_full.setVisibility(View.GONE);
				desc_section.setVisibility(View.VISIBLE);
			}
		});
		product_desc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				desc_section_full.setVisibility(View.VISIBLE);
				desc_section.setVisibility(View.GONE);
			}
		});

		/*** 点击详细描述区域隐藏详细描述 ***/
		desc_section_full.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				desc_section_full.setVisibility(View.GONE);
				desc_section.setVisibility(View.VISIBLE);
			}
		});

		/*** 点击详细描述内容隐藏详细描述 ***/
		desc_section_full_content.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				desc_section_full.setVisibility(View.GONE);
				desc_section.setVisibility(View.VISIBLE);
			}
		});
		// The listeners above are wired even without a description; with an empty or blank
		// "describe" the short panel is hidden and the image gets no tap handler.
		if (dataSet.get("describe") == null
				|| dataSet.get("describe").toString().trim().equals("")) {
			desc_section.setVisibility(View.INVISIBLE);
			return;
		}

		/**
		 * 点击图片切换描述的显示与隐藏
		 */
		product_image.setOnClickListener(new View.OnClickListener() {
			// Toggles only the short panel; the full panel is opened and closed by the listeners
			// above.
			public void onClick(View view) {
				Log.e("business", "product_image葵花点穴手");
				if (desc_section.isShown()) {
					Log.e("business", "product_image葵花点穴手1");
					desc_section.setVisibility(View.GONE);
				} else {
					Log.e("business", "product_image葵花点穴手2");
					desc_section.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity is the match.
		return view == object;
	}

	@Override
	public int getCount() {
		// One page per map, null entries included.
		return mData.size();
	}
}
