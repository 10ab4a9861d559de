/*
 * Full-screen AlertDialog base that switches among four views: content, loading, load failed, and
 * empty. The ILoadCallback methods post codes 0 to 3 to a LoadStateHandler. On its thread, that
 * handler builds the views lazily through initStateViews and makes exactly one of them visible.
 * The three state views are derived from mContentView, so a subclass's getContentView decides
 * whether they exist at all.
 */
package com.zalrezo.sguo.sdk.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.sguo.sdk.callback.ILoadCallback;

@SuppressLint("NewApi")
public abstract class BaseLoadDialog extends AlertDialog implements ILoadCallback {
	public Context mContext;
	public View mContentView;
	public View mLoadingView;
	public View mLoadFailedView;
	public View mEmptyView;
	private boolean isInit;
	private Handler mHandler;

	public BaseLoadDialog(Context context) {
		super(context);
		isInit = false;
		// The handler is created with no Looper argument, so the dialog must be built on a thread
		// that has a Looper; state changes then run on that thread.
		mHandler = new LoadStateHandler(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mContext = context;
		setCancelable(false);
	}

	/**
	 * 沿着ContextWrapper的BaseContext链寻找所属的Activity
	 */
	private Activity findActivity(Context context) {
		while (context != null) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			if (!(context instanceof ContextWrapper)) {
				return null;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

	/**
	 * 首次调用时初始化各状态视图
	 */
	@Override
	public void initStateViews() {
		// The views are built only once. Content comes first because the other three getters build
		// from mContentView; if getContentView returns null, all three stay null.
		if (!isInit) {
			mContentView = getContentView();
			mLoadingView = getLoadingView();
			mLoadFailedView = getLoadFailedView();
			mEmptyView = getEmptyView();
			isInit = true;
		}
	}

	@Override
	public View getEmptyView() {
		View v = null;
		if (mContentView != null) {
			// The empty view and the failed view both get an EmptyClickListener, whose clicks do
			// nothing.
			v = SdkRequest.createEmptyView(getContext(), mContentView, new EmptyClickListener(this));
		}
		return v;
	}

	@Override
	public View getLoadFailedView() {
		View v = null;
		if (mContentView != null) {
			v = SdkRequest.createErrorView(getContext(), mContentView, new EmptyClickListener(this));
		}
		return v;
	}

	@Override
	public View getLoadingView() {
		View v = null;
		if (mContentView != null) {
			v = SdkRequest.createLoadingView(getContext(), mContentView);
		}
		return v;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onLoadEmpty() {
		// Codes are 0 loading, 1 empty, 2 failed and 3 content, as mapped in LoadStateHandler.
		mHandler.sendEmptyMessage(1);
	}

	@Override
	public void onLoadFailed() {
		mHandler.sendEmptyMessage(2);
	}

	/**
	 * Unlike the other callbacks, this acts directly rather than through the handler, so it must
	 * run on the thread that owns the views.
	 */
	public final void onLoadNoEmpty() {
		if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
			mEmptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadStart() {
		mHandler.sendEmptyMessage(0);
	}

	@Override
	public void onLoadSuccess() {
		mHandler.sendEmptyMessage(3);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

	}

	@Override
	public void show() {
		super.show();
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// The height leaves out the area above the Activity's visible frame. For example, a 1920
		// px display whose frame top is 72 gives 1848. This requires mContext to unwrap to an
		// Activity.
		p.width = display.getWidth();
		Rect appRect = new Rect();
		findActivity(mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(appRect);
		p.height = display.getHeight() - appRect.top;
		// A dim amount of 0 leaves the screen behind undarkened, unlike BaseDialog's 0.5.
		p.dimAmount = 0f;
		getWindow().setAttributes(p);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
}
