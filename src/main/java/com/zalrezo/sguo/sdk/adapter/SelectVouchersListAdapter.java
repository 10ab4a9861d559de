/*
 * Shows vouchers to choose from, each row giving the code, a ￥ price with any zero fraction
 * dropped, the timeout text and a choice marker. The row at selectPosition shows its marker on the
 * choose background color; every other row hides the marker, keeping its space, and gets the white
 * color. Rows reuse a ViewHolder kept in the view tag, and setSelectPosition only records the
 * index, so the highlight moves when the list next rebinds.
 */
package com.zalrezo.sguo.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.model.response.VouchersResult;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

import java.util.ArrayList;

public class SelectVouchersListAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<VouchersResult> list;
	
	
	
	public SelectVouchersListAdapter(Context context,ArrayList<VouchersResult> list) {
		this.context = context;
		this.list = list;
	}



	/**
	 * -1 leaves every row unselected, since positions start at 0.
	 */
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
		// A new row does its widget lookups once and stores them in its tag; a recycled row reads
		// them back, so every row here must carry a ViewHolder tag.
		if (convertView == null) {
			convertView = ResourceHelper.getInstance(context).getLayoutView(
					"cyjh_pay_select_vouchers_item");

			holder = new ViewHolder();
			holder.lyVouchers = (LinearLayout)ResourceHelper.getInstance(context).getWidgetView(convertView, "cyjh_layout_select_vouchers");
			holder.tvName = (TextView)ResourceHelper.getInstance(context).getWidgetView(convertView, "cyjh_vouchers_name_tv");
			holder.tvPrice = (TextView)ResourceHelper.getInstance(context).getWidgetView(convertView, "cyjh_vouchers_price_tv");
			holder.tvTime = (TextView)ResourceHelper.getInstance(context).getWidgetView(convertView, "cyjh_vouchers_time_tv");
			holder.tvSelect = (TextView)ResourceHelper.getInstance(context).getWidgetView(convertView, "cyjh_vouchers_choose_tv");
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		VouchersResult result = list.get(position);
		holder.tvName.setText(result.getVcode());
		
		// "30.0" gives 30 == 30.0 and shows 30, while "30.5" gives 30 != 30.5 and shows 30.5; a
		// price that does not parse throws NumberFormatException.
		double priceValue = Double.parseDouble((result.getPrice()));
		int wholePrice = (int) priceValue;
		String price = wholePrice == priceValue?wholePrice+"":priceValue+"";
		holder.tvPrice.setText("￥"+price);
		holder.tvTime.setText(result.getTimeout());
		
		// Both branches set the marker and the background, so a recycled row never keeps an
		// earlier row's selection.
		if (selectPosition == position) {
			holder.tvSelect.setVisibility(View.VISIBLE);
			holder.lyVouchers.setBackgroundColor(ResourceHelper.getInstance(context).getColor("cyjh_pay_vouchers_choose_bg"));
		} else {
			holder.tvSelect.setVisibility(View.INVISIBLE);
			holder.lyVouchers.setBackgroundColor(ResourceHelper.getInstance(context).getColor("cyjh_pay_vouchers_white"));
		}
		
		return convertView;
	}

	
	public class ViewHolder{
		LinearLayout lyVouchers;
		TextView tvName;
		TextView tvPrice;
		TextView tvTime;
		TextView tvSelect;
		
	}
	
	
	/**
	 * Takes effect only for rows bound afterwards, so the caller refreshes the list to redraw the
	 * highlight.
	 */
	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
		
	}
}
