/*
 * Drives one header and one footer TextView, both added as unselectable list rows, from the
 * refreshing and loading flags plus hasMore. A pull past the threshold from the top calls
 * firstRefresh. A settled scroll onto the last row, or a tap on the footer, calls startLoad. The
 * owner must end each request with refreshComplete, loadComplete or loadErr, since both flags
 * block further refreshes and loads until cleared. setResultSize updates hasMore after each page.
 */
package com.zalrezo.sguo.sdk.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部加载更多的ListView。
 * 顶部下拉超过一定距离松手时回调OnRefreshListener；滑到最后一项且还有下一页时回调OnLoadListener。
 * 一页不足PAGE_SIZE条（setResultSize）即视为没有下一页。
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener,
		View.OnClickListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	/** 每页条数，与代金券列表请求的pagesize一致 */
	private static final int PAGE_SIZE = 20;

	/** 下拉多少像素松手后刷新 */
	private static final int PULL_DISTANCE = 100;

	private OnRefreshListener refreshListener;
	private OnLoadListener loadListener;
	private TextView headerView;
	private TextView footerView;
	private boolean refreshing;
	private boolean loading;
	private boolean hasMore = true;
	/**
	 * -1 means no pull is tracked, because the touch did not begin with the first row visible.
	 */
	private float downY = -1;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = createStateView(context);
		footerView = createStateView(context);
		footerView.setOnClickListener(this);
		addHeaderView(headerView, null, false);
		addFooterView(footerView, null, false);
		setOnScrollListener(this);
	}

	private TextView createStateView(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 20, 0, 20);
		view.setVisibility(View.GONE);
		return view;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		loadListener = listener;
	}

	/**
	 * 显示刷新头并立即刷新
	 */
	public void firstRefresh() {
		refreshing = true;
		// A refresh starts again from page one, so a list that had reached its end can load more
		// afterwards.
		hasMore = true;
		headerView.setText("正在刷新...");
		headerView.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.GONE);
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public void refreshComplete() {
		refreshing = false;
		headerView.setVisibility(View.GONE);
	}

	public void loadComplete() {
		loading = false;
		footerView.setVisibility(View.GONE);
	}

	/**
	 * 加载更多失败，底部提示点击重试
	 */
	public void loadErr() {
		loading = false;
		refreshing = false;
		headerView.setVisibility(View.GONE);
		footerView.setText("加载失败，点击重试");
		footerView.setVisibility(View.VISIBLE);
	}

	/**
	 * 本次返回的条数，不足一页说明已是最后一页
	 */
	public void setResultSize(int size) {
		// Example: a page of 20 keeps hasMore true; a page of 7 sets it false and shows the end
		// text in the footer.
		hasMore = size >= PAGE_SIZE;
		if (!hasMore) {
			footerView.setText("已全部加载");
			footerView.setVisibility(View.VISIBLE);
		}
	}

	private void startLoad() {
		// One request at a time: a load never starts during a refresh or another load, after the
		// last page, or with no listener set.
		if (loading || refreshing || !hasMore || loadListener == null) {
			return;
		}
		loading = true;
		footerView.setText("正在加载...");
		footerView.setVisibility(View.VISIBLE);
		loadListener.onLoad();
	}

	@Override
	public void onClick(View v) {
		if (hasMore) {
			startLoad();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Position 0 is the header row, so a drag only counts when it begins with the list at
			// its top.
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// Example: down at y 10 and up at y 300 gives 290, more than PULL_DISTANCE, so a
			// refresh starts.
			if (downY >= 0 && !refreshing && !loading && ev.getY() - downY > PULL_DISTANCE) {
				firstRefresh();
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so the last position is the footer row.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoad();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
