/*
 * Base list adapter over the mData list, which subclasses assign; a null list counts as zero rows.
 */
package com.zalrezo.sguo.sdk.base;

import java.util.List;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * 列表适配器基类，数据放在 mData 中
 */
public abstract class BaseDataAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mData;

	public BaseDataAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable across data changes.
		return position;
	}

	public List<T> getData() {
		return mData;
	}

	/**
	 * 换上新数据并刷新列表
	 */
	public void notifyDataSetChanged(List<T> data) {
		// The given list is kept by reference, not copied.
		mData = data;
		notifyDataSetChanged();
	}
}
