package com.telrotix.supersdk.dialog;

import android.content.Context;

import com.telrotix.supersdk.manager.DialogManager;

/**
 * The update prompt: the channel's update panels (prompt, progress, exit or continue, install)
 * for the download that the update check found, the new version's file address and its MD5.
 */
public class CommonDialog {

	private final Context context;

	private final String url;

	private final String md5;

	public CommonDialog(Context context, String url, String md5) {
		this.context = context;
		this.url = url;
		this.md5 = md5;
	}

	public final void display() {
		com.zalrezo.sguo.sdk.dialog2.DialogManager2 panels = com.zalrezo.sguo.sdk.dialog2.DialogManager2.getInstance();
		panels.setDownloadInfo(DialogManager.getInstance().getDownloadInfo());
		panels.showDownloadPromptPanel(context, url, md5);
	}

	public final void close() {
		dismiss();
	}

	public final void dismiss() {
		com.zalrezo.sguo.sdk.dialog2.DialogManager2.getInstance().dismissDownloadPromptPanel();
	}
}
