/*
 * Binds the base download worker to DownloadInfo, passing the context and task straight through.
 */
package com.zalrezo.sguo.sdk.download.model;

import android.content.Context;

import com.beltato.download.BaseDownloadWorker;

/**
 * 下载执行类
 */
public class DownloadWorker extends BaseDownloadWorker<DownloadInfo> {

	public DownloadWorker(Context context, DownloadInfo downloadInfo) {
		super(context, downloadInfo);
	}

}
