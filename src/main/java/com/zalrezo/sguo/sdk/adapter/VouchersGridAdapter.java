/*
 * Lays out vouchers two per row for landscape, drawing each cell with a VouchersListAdapter built
 * for that row.
 */
package com.zalrezo.sguo.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalrezo.sguo.sdk.base.BaseDataAdapter;
import com.zalrezo.sguo.sdk.model.response.VouchersResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 横屏代金券列表，一行两张（"left"、"right"，"right"可能没有）。
 * 每张的样式由VouchersListAdapter画出，不可用的代金券置灰。
 */
public class VouchersGridAdapter extends BaseDataAdapter<HashMap<String, VouchersResult>> {

	private boolean disEnable;

	public VouchersGridAdapter(Context context,
			ArrayList<HashMap<String, VouchersResult>> list) {
		super(context);
		mData = list;
	}

	/**
	 * Takes effect when rows are next drawn, since getView passes it to each new cell adapter.
	 */
	public void setDisEnable(boolean disEnable) {
		this.disEnable = disEnable;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored: each call builds a new row adapter and a new LinearLayout.
		ArrayList<VouchersResult> row = new ArrayList<VouchersResult>();
		row.add(mData.get(position).get("left"));
		if (mData.get(position).get("right") != null) {
			row.add(mData.get(position).get("right"));
		}
		VouchersListAdapter cellAdapter = new VouchersListAdapter(mContext, row);
		cellAdapter.setDisEnable(disEnable);

		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		// Width 0 with weight 1 gives each of the two slots half the row, whatever it holds.
		for (int i = 0; i < 2; i++) {
			// 只有左边一张时，右边留空占位，保持每张半行宽
			View cell = i < row.size() ? cellAdapter.getView(i, null, layout) : new View(mContext);
			layout.addView(cell, new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		return layout;
	}
}
