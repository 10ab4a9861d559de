/*
 * Lists payment records, each row showing the record time, the amount, and a method label with a
 * left-hand icon chosen from the record's integer type. Tapping a row's amount opens a popup under
 * that row listing the first one or two entries of the record's payment breakdown. Rows are built
 * once and reuse their ViewHolder tag, while the click listener is attached again on every bind so
 * it points at the record the row now shows. A new popup is built for each tap and kept in ppw.
 */
package com.zalrezo.sguo.sdk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDataAdapter;
import com.zalrezo.sguo.sdk.model.PayType;
import com.zalrezo.sguo.sdk.model.response.PayRecardResult;
import com.zalrezo.sguo.sdk.model.response.PayTypeResult;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PayRecardAdapter extends BaseDataAdapter<PayRecardResult> {

	/**
	 * Holds the popup from the most recent tap; each showPopupWindow call overwrites it.
	 */
	private PopupWindow ppw;
	
	
	public PayRecardAdapter(Context context, List<PayRecardResult> mData) {
		super(context);
		this.mData = mData;
	}
	


	/**
	 * 弹窗显示明细
	 * 
	 * */
	final void showPopupWindow(View anchorView,ArrayList<PayTypeResult> list) {
		View view = ResourceHelper.getInstance(mContext).getLayoutView(
				"cyjh_pay_type_info");
		// The popup is 250 dp wide and 35 dp tall, converted to pixels, and the true flag makes it
		// focusable so it takes focus while open.
		ppw = new PopupWindow(view, ScreenUtils.dip2px(mContext, 250),
				ScreenUtils.dip2px(mContext, 35), true);
		// Outside touches dismiss the popup; PopupWindow needs a background drawable for that on
		// older platforms, hence the transparent background set next.
		ppw.setOutsideTouchable(true);
		ppw.setBackgroundDrawable(ResourceHelper.getInstance(mContext)
				.getDrawable("cyjh_bg_transparent"));
		ppw.setFocusable(true);

		LinearLayout layout_content = (LinearLayout) ResourceHelper
				.getInstance(mContext).getWidgetView(view,
						"cyjh_pay_layout_content");
		LinearLayout layout_left = (LinearLayout) ResourceHelper
				.getInstance(mContext).getWidgetView(view,
						"cyjh_pay_layout_left");
		LinearLayout layout_right = (LinearLayout) ResourceHelper
				.getInstance(mContext).getWidgetView(view,
						"cyjh_pay_layout_right");
		TextView pay_name_left = (TextView) ResourceHelper.getInstance(
				mContext).getWidgetView(view, "cyjh_pay_type_name_left");
		TextView pay_value_left = (TextView) ResourceHelper.getInstance(
				mContext).getWidgetView(view, "cyjh_pay_type_value_left");

		TextView pay_name_right = (TextView) ResourceHelper.getInstance(
				mContext).getWidgetView(view, "cyjh_pay_type_name_right");
		TextView pay_value_right = (TextView) ResourceHelper.getInstance(
				mContext).getWidgetView(view, "cyjh_pay_type_value_right");
		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);
		// 可用高度
		int h = location[1] + ScreenUtils.dip2px(mContext, 50);
		int screenHeight = ScreenUtils.getScreenHeight(mContext);
		
		if (h > screenHeight) {
			layout_content.setBackgroundDrawable(ResourceHelper.getInstance(
					mContext).getDrawable("cyjh_icon_tips_bt"));
		} else {
			layout_content.setBackgroundDrawable(ResourceHelper.getInstance(
					mContext).getDrawable("cyjh_icon_tips_top"));
		}

		// The breakdown list must hold at least one entry; the first always fills the left pair,
		// with "：" appended to its name.
		pay_name_left.setText(list.get(0).getPayname()+"：");
		pay_value_left.setText(list.get(0).getPayprice());
		
		

		// One entry hides the right pair; two or more show it with the second entry, and any
		// further entries are not shown.
		if (list.size() < 2) {
			layout_left.setVisibility(View.VISIBLE);
			layout_right.setVisibility(View.GONE);

		} else {
			layout_left.setVisibility(View.VISIBLE);
			layout_right.setVisibility(View.VISIBLE);
			pay_name_right.setText(list.get(1).getPayname()+"：");
			pay_value_right.setText(list.get(1).getPayprice());
		}
		
		// The x offset is relative to the anchor's left edge, so the popup is centered on screen
		// when the row starts at x=0: a 1080 px screen with 250 dp = 750 px gives 540 - 375 = 165.
		int margin = ScreenUtils.getScreenWidth(mContext) / 2
				- ScreenUtils.dip2px(mContext, 250) / 2;
		
		// Shows the popup below the row's bottom edge, raised by 10 px so it overlaps the row
		// slightly.
		ppw.showAsDropDown(anchorView, margin, -10);
	}

	public class ViewHolder {

		/** 时间*/
		TextView time_tv;
		/** 金额*/
		TextView amount_tv;
		
		/** 支付方式*/
		TextView method_tv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// A new row does its widget lookups once and keeps them in a ViewHolder tag; a recycled
		// row reads them back instead.
		if (convertView == null) {
			convertView = ResourceHelper.getInstance(mContext).getLayoutView(
					"cyjh_pay_recard_item_layout");
			mHolder = new ViewHolder();

			mHolder.time_tv = (TextView) ResourceHelper.getInstance(mContext)
					.getWidgetView(convertView, "cyjh_time_tv");

			mHolder.amount_tv = (TextView) ResourceHelper.getInstance(mContext)
					.getWidgetView(convertView, "cyjh_amount_tv");
			
			mHolder.method_tv = (TextView) ResourceHelper.getInstance(mContext)
					.getWidgetView(convertView, "cyjh_pay_method_tv");
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		final PayRecardResult result = mData.get(position);
		mHolder.time_tv.setText(result.getRtime());
		// Concatenating with "" shows a numeric amount as text rather than passing it to the
		// setText overload that takes a resource id.
		mHolder.amount_tv.setText(result.getAmount()+"");
		
		LogUtil.i("支付类型："+result.getRtype());
		
		// Each known type sets its own icon and label. Bounds come from the drawable's minimum
		// size because setCompoundDrawables draws a drawable at its bounds and shows nothing when
		// they are empty. TYPE_WEIXIN and TYPE_WXSCAN_PAY share one icon and label.
		if (result.getRtype() == Integer.parseInt(PayType.TYPE_ALIPAY)) {
			Drawable drawable = ResourceHelper.getInstance(mContext).getDrawable("cyjh_pay_ico_alipay");
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			
			mHolder.method_tv.setCompoundDrawables(drawable, null, null, null);
			mHolder.method_tv.setText("支付宝");
			
		} else if (result.getRtype() == Integer.parseInt(PayType.TYPE_BANK_CARD)) {
			Drawable drawable = ResourceHelper.getInstance(mContext).getDrawable("cyjh_pay_ico_cardpay");
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			
			mHolder.method_tv.setCompoundDrawables(drawable, null, null, null);
			mHolder.method_tv.setText("银行卡");
			
		} else if (result.getRtype() == Integer.parseInt(PayType.TYPE_VOUCHERS)) {
			Drawable drawable = ResourceHelper.getInstance(mContext).getDrawable("cyjh_pay_ico_djq");
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			
			mHolder.method_tv.setCompoundDrawables(drawable, null, null, null);
			mHolder.method_tv.setText("代金券");
			
		} else if (result.getRtype() == Integer.parseInt(PayType.TYPE_WEIXIN)
				||result.getRtype() == Integer.parseInt(PayType.TYPE_WXSCAN_PAY)) {
			Drawable drawable = ResourceHelper.getInstance(mContext).getDrawable("cyjh_pay_ico_wx");
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			
			mHolder.method_tv.setCompoundDrawables(drawable, null, null, null);
			mHolder.method_tv.setText("微信支付");
			
		}else if(result.getRtype()==Integer.parseInt(PayType.TYPE_GROUP)){
			Drawable drawable = ResourceHelper.getInstance(mContext).getDrawable("cyjh_pay_ico_zh");
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			
			mHolder.method_tv.setCompoundDrawables(drawable, null, null, null);
			mHolder.method_tv.setText("组合支付");
		} else {
			// A recycled row keeps no earlier record's pay type.
			mHolder.method_tv.setCompoundDrawables(null, null, null, null);
			mHolder.method_tv.setText("");
		}

		// convertView is reassigned above, so the anonymous listener needs a final copy. The
		// listener is replaced on each bind so a reused row opens the breakdown of its current
		// record, and the popup anchors under the whole row rather than under the amount text.
		final View finalConvertView = convertView;
		mHolder.amount_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPopupWindow(finalConvertView,result.getPay());
				
			}
		});

		return convertView;
	}



}
