/*
 * Shows a list of help entries as expandable rows, each with a title and a body that is visible
 * only while the row is open. Open state lives in openedMap, keyed by position, and is reset to
 * all closed at construction and on every notifyDataSetChanged. getView draws a row from that map.
 * The adapter itself is each row's click listener: onClick flips the map entry and updates the
 * tapped row's views directly, then showOpen sets the title color to match.
 */
package com.zalrezo.sguo.sdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDataAdapter;
import com.zalrezo.sguo.sdk.model.response.UserHelpResult;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserHelpAdapter extends BaseDataAdapter<UserHelpResult> implements
		View.OnClickListener {

	/**
	 * Must hold an entry for every position in mData, because getView, onClick and showOpen unbox
	 * the stored value.
	 */
	private Map<Integer, Boolean> openedMap;

	public UserHelpAdapter(Context context, List<UserHelpResult> mData) {
		super(context);
		this.mData = mData;

		initMaps();
	}

	public static class ViewHolder {
		int position;
		LinearLayout open_layout;
		LinearLayout close_layout;
		TextView msg_content_tv;
		TextView msg_title_tv;
		TextView msg_icon_tv;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			convertView = ResourceHelper.getInstance(mContext).getLayoutView(
					"cyjh_pay_help_item_layout");
			mHolder = new ViewHolder();

			mHolder.close_layout = (LinearLayout) ResourceHelper.getInstance(
					mContext).getWidgetView(convertView,
					"cyjh_help_close_layout");
			mHolder.open_layout = (LinearLayout) ResourceHelper.getInstance(
					mContext)
					.getWidgetView(convertView, "cyjh_help_open_layout");

			mHolder.msg_content_tv = (TextView) ResourceHelper.getInstance(
					mContext).getWidgetView(convertView, "cyjh_help_content_tv");
			mHolder.msg_title_tv = (TextView) ResourceHelper.getInstance(
					mContext).getWidgetView(convertView, "cyjh_help_title_tv");
			mHolder.msg_icon_tv = (TextView) ResourceHelper.getInstance(
					mContext).getWidgetView(convertView, "cyjh_help_icon_tv");
			// The holder records which item the row shows so onClick can find its map entry.
			mHolder.position = position;
			convertView.setTag(mHolder);

			// The listener is attached only when a row is created; reused rows keep it, and the
			// holder's updated position tells onClick which item was tapped.
			convertView.setOnClickListener(this);
		} else {

			mHolder = (ViewHolder) convertView.getTag();
			// a recycled row now shows another item
			mHolder.position = position;
		}

		final UserHelpResult result = mData.get(position);

		mHolder.msg_title_tv.setText(result.getTitle());
		mHolder.msg_content_tv.setText(result.getContent());

		if (openedMap.get(position)) {
			mHolder.open_layout.setVisibility(View.VISIBLE);

			// View.setBackground exists only from API 16, so on older platforms the row keeps
			// whatever arrow icon it already has.
			if (Utils.hasJellyBean()) {

				Drawable drawable = ResourceHelper.getInstance(mContext)
						.getDrawable("cyjh_pay_icon_up");

				mHolder.msg_icon_tv.setBackground(drawable);
			}
			mHolder.msg_title_tv.setTextColor(ResourceHelper.getInstance(
					mContext).getColor("cyjh_pay_msg_close"));

		} else {
			mHolder.open_layout.setVisibility(View.GONE);
			
			if (Utils.hasJellyBean()) {

				Drawable drawable = ResourceHelper.getInstance(mContext)
						.getDrawable("cyjh_pay_icon_down");
				mHolder.msg_icon_tv.setBackground(drawable);
			}
			mHolder.msg_title_tv.setTextColor(ResourceHelper.getInstance(
					mContext).getColor("cyjh_pay_msg_open"));
		}

		return convertView;
	}

	@SuppressLint("UseSparseArrays")
	public void initMaps() {
		// Every position starts closed.
		openedMap = new HashMap<Integer, Boolean>();

		for (int i = 0; i < mData.size(); i++) {
			openedMap.put(i, false);
		}

	}

	@Override
	public void notifyDataSetChanged() {

		super.notifyDataSetChanged();

		// The map is rebuilt after the data change so it covers the new size, and as a result
		// every row collapses.
		initMaps();
	}

	@Override
	public void onClick(View v) {

		ViewHolder holder = (ViewHolder) v.getTag();
		final int position = holder.position;

		// Toggles the tapped row in place instead of rebinding, because notifyDataSetChanged would
		// rebuild the map and close every row.
		if (openedMap.get(position)) {
			holder.open_layout.setVisibility(View.GONE);

			if (Utils.hasJellyBean()) {

				Drawable drawable = ResourceHelper.getInstance(mContext)
						.getDrawable("cyjh_pay_icon_down");

				holder.msg_icon_tv.setBackground(drawable);
			}
			openedMap.put(position, false);

		} else {
			holder.open_layout.setVisibility(View.VISIBLE);

			if (Utils.hasJellyBean()) {

				Drawable drawable = ResourceHelper.getInstance(mContext)
						.getDrawable("cyjh_pay_icon_up");

				holder.msg_icon_tv.setBackground(drawable);
			}
			openedMap.put(position, true);

		}
		showOpen(holder);
	}

	/** 切换标题颜色 */
	public void showOpen(ViewHolder holder) {
		// Open rows take the cyjh_pay_msg_close color and closed rows the cyjh_pay_msg_open color,
		// matching getView.
		if (openedMap.get(holder.position)) {
			holder.msg_title_tv.setTextColor(ResourceHelper.getInstance(
					mContext).getColor("cyjh_pay_msg_close"));
		} else {
			holder.msg_title_tv.setTextColor(ResourceHelper.getInstance(
					mContext).getColor("cyjh_pay_msg_open"));
		}
	}

}
