/*
 * Applies BaseLoadDialog's load states on the handler's looper thread. Codes 0, 1, 2 and 3 show
 * the loading, empty, failed and content view respectively. Each case first ensures the state
 * views exist and then hides the other three; other codes are ignored.
 */
package com.zalrezo.sguo.sdk.base;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class LoadStateHandler extends Handler {

	private BaseLoadDialog owner;

	LoadStateHandler(BaseLoadDialog loadDialog) {
		// super() binds the handler to the Looper of the thread that constructs it.
		super();
		owner = loadDialog;
	}

	@Override
	public final void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.initStateViews();
			owner.mLoadingView.setVisibility(View.VISIBLE);
			owner.mLoadFailedView.setVisibility(View.GONE);
			owner.mContentView.setVisibility(View.GONE);
			owner.mEmptyView.setVisibility(View.GONE);
			break;
		case 1:
			owner.initStateViews();
			owner.mLoadingView.setVisibility(View.GONE);
			owner.mLoadFailedView.setVisibility(View.GONE);
			owner.mContentView.setVisibility(View.GONE);
			owner.mEmptyView.setVisibility(View.VISIBLE);
			break;
		case 2:
			owner.initStateViews();
			owner.mLoadingView.setVisibility(View.GONE);
			owner.mLoadFailedView.setVisibility(View.VISIBLE);
			owner.mContentView.setVisibility(View.GONE);
			owner.mEmptyView.setVisibility(View.GONE);
			break;
		case 3:
			owner.initStateViews();
			owner.mLoadingView.setVisibility(View.GONE);
			owner.mLoadFailedView.setVisibility(View.GONE);
			owner.mContentView.setVisibility(View.VISIBLE);
			owner.mEmptyView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
