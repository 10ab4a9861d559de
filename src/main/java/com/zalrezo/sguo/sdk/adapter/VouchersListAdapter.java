/*
 * Draws one voucher per row through MyVouchersListAdapter and fades every row while disEnable is
 * set.
 */
package com.zalrezo.sguo.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.sguo.sdk.model.response.VouchersResult;

import java.util.ArrayList;

/**
 * 竖屏代金券列表，一行一张。行的样式沿用MyVouchersListAdapter；不可用的代金券整行置灰。
 */
public class VouchersListAdapter extends MyVouchersListAdapter {

	private boolean disEnable;

	public VouchersListAdapter(Context context, ArrayList<VouchersResult> list) {
		super(context, list);
	}

	public void setDisEnable(boolean disEnable) {
		this.disEnable = disEnable;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Alpha is set on every bind, so a reused view that was at 0.5 returns to full opacity.
		view.setAlpha(disEnable ? 0.5f : 1f);
		return view;
	}
}
