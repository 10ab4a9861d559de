/*
 * Connects a view to the task broadcasts. registerDownloadReceiver listens for ACTION_DOWNLOAD and
 * re-sends the task's current state, and each received copy passes through show. Only a copy that
 * belongs to the view and differs from the view's info is handed to setDownloadInfo. Subclasses
 * supply one display method per state, and BaseDownloadInfo.display picks which one to call.
 */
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
	 * 注册下载广播（主线程调用），并把该任务当前的状态再广播一次：排在注册前已发出的广播之后，
	 * 以免错过已送达别处的广播，也不会被还没送达的旧广播盖过
	 */
	@SuppressWarnings("unchecked")
	public void registerDownloadReceiver() {
		// A second call while the receiver is registered does nothing.
		if (mReceiver != null) {
			return;
		}
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The extra is a subclass of BaseDownloadInfo, so this class loader is set before
				// reading it, letting the subclass's CREATOR be found.
				intent.setExtrasClassLoader(ADownloadDisplayHelper.class.getClassLoader());
				BaseDownloadInfo info = intent.getParcelableExtra(BaseDownloadOperate.EXTRA_DOWNLOAD_INFO);
				show((T) info);
			}
		};
		BaseDownloadOperate.registerReceiver(mDownloadView.getContext(), mReceiver,
				new IntentFilter(BaseDownloadOperate.ACTION_DOWNLOAD));
		T current = mDownloadView.getDownloadInfo();
		BaseDownloadInfo task = current == null ? null : BaseDownloadOperate.getDownloadTask(current.getIdentification());
		if (task != null) {
			BaseDownloadOperate.sendDownloadBroadcast(mDownloadView.getContext().getApplicationContext(), task);
		}
	}

	public void unregisterDownloadReceiver() {
		if (mReceiver != null) {
			// Unregisters on the application context, the same one that registerReceiver used.
			mDownloadView.getContext().getApplicationContext().unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	/** 状态和进度都没变的信息不再显示（如注册时再广播的当前状态，与已到达的那次相同） */
	private void show(T info) {
		T current = mDownloadView.getDownloadInfo();
		if (info != null && current != null && mDownloadView.checkDownloadState(info)
				&& (info.getState() != current.getState() || info.getdSize() != current.getdSize())) {
			mDownloadView.setDownloadInfo(info);
		}
	}
}
