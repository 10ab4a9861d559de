/*
 * A view that shows one download: the helpers read and replace its info, pause it on click, and
 * register receivers through its context.
 */
package com.beltato.download.intf;

import android.content.Context;

import com.beltato.download.BaseDownloadStateFactory;
import com.beltato.download.kernel.BaseDownloadInfo;

/**
 * 显示下载状态的控件
 */
public interface IDownloadView<T extends BaseDownloadInfo> {

	void cancel();

	void pause();

	/** 广播来的下载信息是否属于本控件 */
	boolean checkDownloadState(T downloadInfo);

	T getDownloadInfo();

	BaseDownloadStateFactory.State getState();

	void setDownloadInfo(T downloadInfo);

	/** 注册广播、开始任务用（控件本身是View，已有此方法） */
	Context getContext();
}
