/*
 * Binds a list of account strings to rows looked up by resource name. The row at selectPosition
 * gets a resource background color and white text, and every other row gets a white background and
 * the resource text color. setSelectPosition only stores the index, so the highlight moves once
 * the list rebinds its rows.
 */
package com.zalrezo.sguo.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDataAdapter;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

import java.util.List;

public class AccountListAdapter extends BaseDataAdapter<String> {

	/**
	 * -1 matches no row, since positions start at 0, so nothing is highlighted until a selection
	 * is set.
	 */
	private int selectPosition = -1;

	public AccountListAdapter(Context context, List<String> mData) {
		super(context);
		this.mData = mData;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ResourceHelper.getInstance(mContext).getLayoutView(
					"cyjh_pay_account_list_item");

		}
		TextView tvAccount = (TextView) ResourceHelper.getInstance(mContext)
				.getWidgetView(convertView, "cyjh_acount_tv");
		
		tvAccount.setText(mData.get(position));
		
		if (selectPosition == position) {
			
			convertView.setBackgroundColor(ResourceHelper.getInstance(mContext).getColor("cyjh_pay_account_item_clickbg"));
			
			tvAccount.setTextColor(Color.WHITE);
			
		} else {
			tvAccount.setTextColor(ResourceHelper.getInstance(mContext).getColor("cyjh_pay_account_textcolor"));
			
			convertView.setBackgroundColor(Color.WHITE);
		}

		
		
		return convertView;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}
}
