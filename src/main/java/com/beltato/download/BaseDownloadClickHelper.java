/*
 * Holds the view and its current download info so that BaseDownloadInfo.onClick can pick an
 * action. Start or resume goes to BaseDownloadOperate, pause goes through the view, and subclasses
 * decide what a finished download does.
 */
package com.beltato.download;

import com.beltato.download.intf.IDownloadView;
import com.beltato.download.kernel.BaseDownloadInfo;

/**
 * 下载控件的点击处理，由 BaseDownloadInfo.onClick 按状态分派
 */
public abstract class BaseDownloadClickHelper<T extends BaseDownloadInfo> {

	protected IDownloadView<T> mDownloadView;
	protected T mDownloadInfo;

	public BaseDownloadClickHelper(IDownloadView<T> downloadView) {
		mDownloadView = downloadView;
	}

	public void setDownloadInfo(T downloadInfo) {
		mDownloadInfo = downloadInfo;
	}

	/** 开始或继续下载 */
	public void onDownloadStartClick() {
		BaseDownloadOperate.addNewDownloadTask(mDownloadView.getContext(), mDownloadInfo);
	}

	/** 暂停下载 */
	public void onDownloadPauseClick() {
		mDownloadView.pause();
	}

	public abstract void onDownloadedClick();
}
