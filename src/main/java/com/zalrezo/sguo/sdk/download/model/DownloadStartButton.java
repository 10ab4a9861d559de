/*
 * A TextView bound to one DownloadInfo task that only labels the new state, with "开始更新"; every
 * other state leaves the text unchanged. It does not handle its own clicks. Instead it exposes its
 * click helper through getmClickHelper so an outside listener can act on the task. As in
 * DownloadButton, setDownloadInfo shares the info with both helpers and then renders it, and it
 * must precede state queries, pause or cancel. Attaching and detaching register and unregister the
 * display helper's download receiver.
 */
package com.zalrezo.sguo.sdk.download.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.beltato.download.BaseDownloadClickHelper;
import com.beltato.download.BaseDownloadOperate;
import com.beltato.download.BaseDownloadStateFactory;
import com.beltato.download.abst.ADownloadDisplayHelper;
import com.beltato.download.intf.IDownloadView;

public class DownloadStartButton extends TextView implements
		IDownloadView<DownloadInfo>

{
	private DownloadInfo mDownloadInfo;

	private DownloadButtonDisplayHelper mDisplayHelper = new DownloadButtonDisplayHelper(
			this);

	/**
	 * A click on an already-downloaded task does nothing.
	 */
	private BaseDownloadClickHelper<DownloadInfo> mClickHelper = new BaseDownloadClickHelper<DownloadInfo>(
			this) {
		@Override
		public void onDownloadedClick() {
		}
	};

	public DownloadStartButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public DownloadStartButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DownloadStartButton(Context context) {
		super(context);
		init();
	}

	/**
	 * Unlike DownloadButton, no click listener is set here; taps do nothing until a caller sets
	 * one.
	 */
	private void init() {
	}

	@Override
	public void cancel() {
		BaseDownloadOperate.cancelDownloadTask(getContext(), mDownloadInfo);
	}

	@Override
	public boolean checkDownloadState(DownloadInfo downloadInfo) {
		// The task matches when both identifications are equal; this requires setDownloadInfo to
		// have run first.
		if (mDownloadInfo.getIdentification().equals(
				downloadInfo.getIdentification())) {
			return true;
		}
		return false;
	}

	@Override
	public DownloadInfo getDownloadInfo() {
		return mDownloadInfo;
	}

	@Override
	public BaseDownloadStateFactory.State getState() {
		return mDownloadInfo.getState().getState();
	}

	/**
	 * Lets an outside click listener drive the task through the same helper this view uses.
	 */
	public BaseDownloadClickHelper<DownloadInfo> getmClickHelper() {
		return mClickHelper;
	}

	@Override
	protected void onAttachedToWindow() {
		mDisplayHelper.registerDownloadReceiver();
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		mDisplayHelper.unregisterDownloadReceiver();
		super.onDetachedFromWindow();
	}

	@Override
	public void pause() {
		BaseDownloadOperate.pauseDownloadTask(getContext(), mDownloadInfo);
	}

	@Override
	public void setDownloadInfo(DownloadInfo downloadInfo) {
		mDownloadInfo = downloadInfo;
		mDisplayHelper.setDownloadInfo(mDownloadInfo);
		mClickHelper.setDownloadInfo(mDownloadInfo);
		// Display runs after both helpers hold the info, so the new-state label can be applied at
		// once.
		mDownloadInfo.display(mDisplayHelper);

	}

	@Override
	public void setOnClickListener(View.OnClickListener onClickListener) {
		super.setOnClickListener(onClickListener);
	}

	/**
	 * Only onDownloadNewDisplay changes the text; the other state callbacks are left empty.
	 */
	public class DownloadButtonDisplayHelper extends
			ADownloadDisplayHelper<DownloadInfo> {

		private DownloadStartButton mDownloadButton;
		private DownloadInfo mInfo;

		public DownloadButtonDisplayHelper(DownloadStartButton btn) {
			super(btn);
			mDownloadButton = btn;
		}

		@Override
		public DownloadInfo getDownloadInfo() {
			return mInfo;
		}

		@Override
		public void onDownloadCancelingDisplay() {
		}

		@Override
		public void onDownloadConnectDisplay() {
		}

		@Override
		public void onDownloadFailedDisplay() {
		}

		@Override
		public void onDownloadNewDisplay() {
			mDownloadButton.setText("开始更新");
		}

		@Override
		public void onDownloadNoneDisplay() {
		}

		@Override
		public void onDownloadPausedDisplay() {
		}

		@Override
		public void onDownloadPausingDisplay() {
		}

		@Override
		public void onDownloadWaitDisplay() {
		}

		@Override
		public void onDownloadedDisplay() {
		}

		@Override
		public void onDownloadingDisplay() {
		}

		@Override
		public void setDownloadInfo(DownloadInfo downloadInfo) {
			mInfo = downloadInfo;
		}
	}
}
