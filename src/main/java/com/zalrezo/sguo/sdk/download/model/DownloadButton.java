/*
 * A TextView that shows one DownloadInfo task's state as text and forwards numeric progress to a
 * ProgressBarCallBack. setDownloadInfo must run before clicks or state queries, because those
 * methods dereference mDownloadInfo. It hands the same info to the display helper and the click
 * helper, then asks the info to render itself through the display helper. Attaching and detaching
 * register and unregister the helper's download receiver. Clicks go to DownloadInfo.onClick with
 * the click helper. mProgressBarCallBack must be set before any downloading or finished display,
 * because those calls use it directly.
 */
package com.zalrezo.sguo.sdk.download.model;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.download.callback.ProgressBarCallBack;
import com.beltato.download.BaseDownloadClickHelper;
import com.beltato.download.BaseDownloadOperate;
import com.beltato.download.BaseDownloadStateFactory;
import com.beltato.download.abst.ADownloadDisplayHelper;
import com.beltato.download.intf.IDownloadView;

import java.text.DecimalFormat;

public class DownloadButton extends TextView implements IDownloadView<DownloadInfo>, View.OnClickListener

{
	private DownloadInfo mDownloadInfo;
	/**
	 * Receives a percent from 0 to 100 while downloading and 101 when the download completes.
	 */
	ProgressBarCallBack mProgressBarCallBack;

	
	public void setmProgressBarCallBack(ProgressBarCallBack mProgressBarCallBack) {
		this.mProgressBarCallBack = mProgressBarCallBack;
	}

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

	public DownloadButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public DownloadButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DownloadButton(Context context) {
		super(context);
		init();
	}

	/**
	 * The button is its own click listener, so every tap goes to onClick.
	 */
	private void init() {
		setOnClickListener(this);
	}

	@Override
	public void cancel() {
		BaseDownloadOperate.cancelDownloadTask(getContext(), mDownloadInfo);
	}

	@Override
	public boolean checkDownloadState(DownloadInfo downloadInfo) {
		// The task matches when both identifications are equal; this throws if mDownloadInfo is
		// unset.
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

	@Override
	protected void onAttachedToWindow() {
		mDisplayHelper.registerDownloadReceiver();
		super.onAttachedToWindow();
	}

	@Override
	public void onClick(View v) {
		// DownloadInfo chooses which click-helper action fits its current state.
		mDownloadInfo.onClick(mClickHelper);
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
		// Both helpers receive the info before display runs, because the display callbacks read
		// mInfo.
		mDisplayHelper.setDownloadInfo(mDownloadInfo);
		mClickHelper.setDownloadInfo(mDownloadInfo);
		mDownloadInfo.display(mDisplayHelper);

	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		super.setOnClickListener(onClickListener);
	}

	/**
	 * Maps each download state to the button label. The paused and pausing states leave the
	 * current text unchanged.
	 */
	public class DownloadButtonDisplayHelper extends
			ADownloadDisplayHelper<DownloadInfo> {

		private DownloadButton mDownloadButton;
		private DownloadInfo mInfo;

		public DownloadButtonDisplayHelper(DownloadButton btn) {
			super(btn);
			mDownloadButton = btn;
		}

		@Override
		public DownloadInfo getDownloadInfo() {
			return mInfo;
		}

		@Override
		public void onDownloadCancelingDisplay() {
			mDownloadButton.setText("取消中");
		}

		@Override
		public void onDownloadConnectDisplay() {
			mDownloadButton.setText("连接中");
		}

		@Override
		public void onDownloadFailedDisplay() {
			mDownloadButton.setText("下载失败");
		}

		@Override
		public void onDownloadNewDisplay() {
			mDownloadButton.setText("0.00%");
		}

		@Override
		public void onDownloadNoneDisplay() {
			mDownloadButton.setText("未知错误");
		}

		@Override
		public void onDownloadPausedDisplay() {
		}

		@Override
		public void onDownloadPausingDisplay() {
		}

		@Override
		public void onDownloadWaitDisplay() {
			mDownloadButton.setText("等待");
		}

		@Override
		public void onDownloadedDisplay() {
			mDownloadButton.setText("下载完成");
			Log.e("beltato_download","下载完成");
			// 101 lies just above the 0 to 100 downloading range, so the callback can tell
			// completion from progress.
			mProgressBarCallBack.forward(101);
		}

		@Override
		public void onDownloadingDisplay() {
			// Two decimals, e.g. 25.0 shows as "25.00".
			DecimalFormat df=new DecimalFormat("0.00");
			// An unknown (-1) or zero total size counts as 0% until the size is known.
			float percent = mInfo.getfSize() > 0 ? mInfo.getdSize()*100.0F / mInfo.getfSize() : 0;
			String	percentText=	df.format(percent);
		
			// The cast truncates; for example 1000 of 3000 bytes gives 33.333, shown as "33.33%"
			// and forwarded as 33.
			int	progress=(int)	percent;
			Log.e("beltato_download","press:"+progress);
			mProgressBarCallBack.forward(progress);
			mDownloadButton.setText(percentText+"%");
		}

		@Override
		public void setDownloadInfo(DownloadInfo downloadInfo) {
			mInfo = downloadInfo;
		}
	}
}
