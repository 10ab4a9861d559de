/*
 * Load callbacks, from any thread, each post one message whose what field is the state code. The
 * main-looper handler turns that message into a call to showState, which shows one of the four
 * views and hides the other three. The views are fetched through the get methods once, guarded by
 * isInit: either on the first message handled, or earlier if initStateViews is called directly.
 */
package com.zalrezo.sguo.sdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalrezo.sguo.sdk.callback.ILoadCallback;

/**
 * 带加载状态的RelativeLayout，与base.BaseLoadDialog做法相同：
 * 四个状态视图在第一次切换状态时由各get方法取得，状态码0加载中、1空、2失败、3内容，在主线程切换。
 */
public abstract class LoadstateRelativeLayout extends RelativeLayout implements ILoadCallback {
	protected View mContentView;
	protected View mLoadingView;
	protected View mLoadFailedView;
	protected View mEmptyView;
	/**
	 * Set once the four views are fetched, so later calls to initStateViews do nothing and the get
	 * methods are not called again.
	 */
	private boolean isInit;

	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			showState(msg.what);
		}
	};

	public LoadstateRelativeLayout(Context context) {
		super(context);
	}

	public LoadstateRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initStateViews() {
		// 内容视图必须先取，其余三个视图依附于它生成
		if (!isInit) {
			mContentView = getContentView();
			mLoadingView = getLoadingView();
			mLoadFailedView = getLoadFailedView();
			mEmptyView = getEmptyView();
			isInit = true;
		}
	}

	/**
	 * A code outside 0 to 3 hides all four views. Each call runs initStateViews first, so no field
	 * is null here unless a get method returned null.
	 */
	private void showState(int state) {
		initStateViews();
		mLoadingView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
		mEmptyView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
		mLoadFailedView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		mContentView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onLoadStart() {
		mHandler.sendEmptyMessage(0);
	}

	@Override
	public void onLoadEmpty() {
		mHandler.sendEmptyMessage(1);
	}

	@Override
	public void onLoadFailed() {
		mHandler.sendEmptyMessage(2);
	}

	@Override
	public void onLoadSuccess() {
		mHandler.sendEmptyMessage(3);
	}
}
