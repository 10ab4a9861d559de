/*
 * Shows the user's messages in a list where at most one row's body is visible. getView binds each
 * row from mData and openedPosition. A row click toggles that position; opening an unread message
 * also calls ModuleManager.startMarkRead and starts PushMsgService. The click then redraws the
 * list.
 */
package com.zalrezo.sguo.sdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDataAdapter;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.model.response.UserMsgResult;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.service.PushMsgService;

import java.util.List;

/**
 * 消息列表。点击一行展开/收起正文；展开未读消息（mstatus为0）时向服务器标记已读，
 * 随后重新统计未读数（PushMsgService广播给角标）。
 */
public class UserMsgAdapter extends BaseDataAdapter<UserMsgResult> implements
		View.OnClickListener {

	/** 展开的行，-1表示都收起 */
	private int openedPosition = -1;

	public UserMsgAdapter(Context context, List<UserMsgResult> mData) {
		super(context);
		this.mData = mData;
	}

	static class ViewHolder {
		int position;
		TextView title_tv;
		TextView time_tv;
		TextView content_tv;
		View unread_view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = ResourceHelper.getInstance(mContext).getLayoutView(
					"cyjh_pay_msg_item_layout");
			holder = new ViewHolder();
			holder.title_tv = (TextView) ResourceHelper.getInstance(mContext)
					.getWidgetView(convertView, "cyjh_msg_title_tv");
			holder.time_tv = (TextView) ResourceHelper.getInstance(mContext)
					.getWidgetView(convertView, "cyjh_msg_time_tv");
			holder.content_tv = (TextView) ResourceHelper.getInstance(mContext)
					.getWidgetView(convertView, "cyjh_msg_content_tv");
			holder.unread_view = ResourceHelper.getInstance(mContext)
					.getWidgetView(convertView, "cyjh_msg_unread_iv");
			convertView.setTag(holder);
			// The listener is set once when a row view is created; recycled rows keep it and find
			// their item through holder.position.
			convertView.setOnClickListener(this);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reassigned on every bind because a recycled row may have shown another item, and onClick
		// relies on it being current.
		holder.position = position;

		UserMsgResult msg = mData.get(position);
		holder.title_tv.setText(msg.getMtitle());
		holder.time_tv.setText(msg.getMtime());
		holder.content_tv.setText(msg.getMcontent());
		holder.content_tv.setVisibility(position == openedPosition ? View.VISIBLE : View.GONE);
		holder.unread_view.setVisibility(msg.getMstatus() == 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		int position = ((ViewHolder) v.getTag()).position;
		// Clicking the opened row collapses it: with openedPosition 2, clicking row 2 gives -1 and
		// clicking row 4 gives 4.
		openedPosition = openedPosition == position ? -1 : position;
		UserMsgResult msg = mData.get(position);
		// Only opening an unread message sends the request, never collapsing it; mstatus is not
		// changed here, so the unread mark stays until the item itself is updated.
		if (openedPosition == position && msg.getMstatus() == 0) {
			ModuleManager.getInstance().startMarkRead(mContext, msg.getMid(), this, position);
			// 标记已读的请求先排队执行，之后再统计未读数
			mContext.startService(new Intent(mContext, PushMsgService.class));
		}
		notifyDataSetChanged();
	}
}
