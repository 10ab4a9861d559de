/*
 * One TextView serves as the list's empty message or error message. Its tap is routed by the empty
 * flag, which setEmpty and setErrText set: in the empty state the tap goes to the click listener,
 * otherwise to the refresh listener.
 */
package com.zalrezo.sguo.sdk.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 列表的空视图/错误视图。空数据时点击走setClickListener（如联系客服），加载失败时点击重新刷新。
 */
public class RefreshTextView extends TextView implements View.OnClickListener {

	private RefreshListView.OnRefreshListener refreshListener;
	private View.OnClickListener clickListener;
	private boolean empty;

	public RefreshTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setRefreshListener(RefreshListView.OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	public void setEmpty() {
		empty = true;
		setText("暂无数据，如有疑问请点击联系客服");
	}

	public void setErrText() {
		empty = false;
		setText("加载失败，点击重试");
	}

	@Override
	public void onClick(View v) {
		// Before either setter is called, empty is false, so a tap refreshes. A null listener
		// makes the tap do nothing.
		if (empty) {
			if (clickListener != null) {
				clickListener.onClick(v);
			}
		} else if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}
}
