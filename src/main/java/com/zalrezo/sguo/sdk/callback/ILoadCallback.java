/*
 * Four getters expose the state views, and four hooks mark a load's start, success, failure or
 * empty result.
 */
package com.zalrezo.sguo.sdk.callback;

import android.view.View;

/**
 * 加载状态：加载中、空、失败、内容
 */
public interface ILoadCallback {
	public void initStateViews();

	public View getContentView();

	public View getLoadingView();

	public View getLoadFailedView();

	public View getEmptyView();

	public void onLoadStart();

	public void onLoadSuccess();

	public void onLoadFailed();

	public void onLoadEmpty();
}
