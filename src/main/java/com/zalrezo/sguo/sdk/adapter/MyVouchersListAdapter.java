/*
 * Shows a list of voucher records, one row each, with the code, a ￥ price, the timeout text, and
 * either the use time or, when that is empty, the status text. Each row is built once, its widget
 * lookups are kept in a ViewHolder tag, and it is then reused for later positions, so getView only
 * refills the text. getCount, getItem and getItemId read straight from the list given to the
 * constructor, with the position itself as the id.
 */
package com.zalrezo.sguo.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.model.response.VouchersResult;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

import java.util.ArrayList;

public class MyVouchersListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<VouchersResult> list;

	public MyVouchersListAdapter(Context context,
			ArrayList<VouchersResult> list) {
		this.context = context;
		this.list = list;
	}

	private int selectPosition = -1;

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row does the name lookups once and stores them in its tag; a recycled row reads
		// them back, which relies on every row of this adapter carrying a ViewHolder tag.
		if (convertView == null) {
			convertView = ResourceHelper.getInstance(context).getLayoutView(
					"cyjh_pay_my_vouchers_item");

			holder = new ViewHolder();
			holder.lyVouchers = (LinearLayout) ResourceHelper.getInstance(
					context).getWidgetView(convertView,
					"cyjh_layout_select_vouchers");
			holder.tvName = (TextView) ResourceHelper.getInstance(context)
					.getWidgetView(convertView, "cyjh_vouchers_name_tv");
			holder.tvPrice = (TextView) ResourceHelper.getInstance(context)
					.getWidgetView(convertView, "cyjh_vouchers_price_tv");
			holder.tvTime = (TextView) ResourceHelper.getInstance(context)
					.getWidgetView(convertView, "cyjh_vouchers_time_tv");
			holder.tvUseTime = (TextView) ResourceHelper.getInstance(context)
					.getWidgetView(convertView, "cyjh_vouchers_usetime_tv");
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		VouchersResult result = list.get(position);
		holder.tvName.setText(result.getVcode());

		// A whole price drops its fraction: "12.0" gives 12 == 12.0 and shows 12, while "12.5"
		// gives 12 != 12.5 and shows 12.5. A price string that does not parse throws
		// NumberFormatException.
		double priceValue = Double.parseDouble((result.getPrice()));
		int wholePrice = (int) priceValue;
		String price = wholePrice == priceValue ? wholePrice + "" : priceValue + "";
		holder.tvPrice.setText("￥" + price);
		holder.tvTime.setText(result.getTimeout());
		if (TextUtils.isEmpty(result.getUsetime())) {
			holder.tvUseTime.setText(result.getVstauts());
		} else {
			holder.tvUseTime.setText(result.getUsetime());
		}

		return convertView;
	}

	public class ViewHolder {
		LinearLayout lyVouchers;
		TextView tvName;
		TextView tvPrice;
		TextView tvTime;
		TextView tvUseTime;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;

	}
	

}
