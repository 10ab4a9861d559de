package com.beltato.download.abst;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.beltato.download.BaseDownloadOperate;
import com.beltato.download.intf.IDownloadView;
import com.beltato.download.kernel.BaseDownloadInfo;

/**
 * 下载控件的显示辅助类：收下载广播，把新的下载信息交给控件，控件再按状态调用 on…Display
 */
public abstract class ADownloadDisplayHelper<T extends BaseDownloadInfo> {

	protected IDownloadView<T> mDownloadView;
	private BroadcastReceiver mReceiver;

	public ADownloadDisplayHelper(IDownloadView<T> downloadView) {
		mDownloadView = downloadView;
	}

	public abstract T getDownloadInfo();

	public abstract void setDownloadInfo(T downloadInfo);

	public abstract void onDownloadNewDisplay();

	public abstract void onDownloadWaitDisplay();

	public abstract void onDownloadConnectDisplay();

	public abstract void onDownloadingDisplay();

	public abstract void onDownloadPausingDisplay();

	public abstract void onDownloadPausedDisplay();

	public abstract void onDownloadCancelingDisplay();

	public abstract void onDownloadFailedDisplay();

	public abstract void onDownloadedDisplay();

	public abstract void onDownloadNoneDisplay();

	/**
	 * 注册下载广播（主线程调用），并先显示该任务当前的状态，以免错过注册前发出的广播
	 */
	@SuppressWarnings("unchecked")
	public void registerDownloadReceiver() {
		if (mReceiver != null) {
			return;
		}
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				intent.setExtrasClassLoader(ADownloadDisplayHelper.class.getClassLoader());
				BaseDownloadInfo info = intent.getParcelableExtra(BaseDownloadOperate.EXTRA_DOWNLOAD_INFO);
				show((T) info);
			}
		};
		BaseDownloadOperate.registerReceiver(mDownloadView.getContext(), mReceiver,
				new IntentFilter(BaseDownloadOperate.ACTION_DOWNLOAD));
		T current = mDownloadView.getDownloadInfo();
		if (current != null) {
			show((T) BaseDownloadOperate.getDownloadTask(current.getIdentification()));
		}
	}

	public void unregisterDownloadReceiver() {
		if (mReceiver != null) {
			mDownloadView.getContext().getApplicationContext().unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	private void show(T info) {
		if (info != null && mDownloadView.getDownloadInfo() != null && mDownloadView.checkDownloadState(info)) {
			mDownloadView.setDownloadInfo(info);
		}
	}
}
