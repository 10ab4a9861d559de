/*
 * Closes the dialog only when the owner reports that the download provider is enabled. Otherwise a
 * toast says the download manager service is not enabled, and the dialog stays open.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.content.DialogInterface;

import com.zalrezo.sguo.sdk.util.ToastUtil;

final class DownloadManagerCheckListener implements DialogInterface.OnClickListener {
  private DownloadPromptView  owner;

  DownloadManagerCheckListener(DownloadPromptView owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog,
      int which) {
    if (!owner.isDownloadProviderEnabled()) {
      ToastUtil.showToast("未开启下载管理器服务", owner.hostActivity);
    } else {
      dialog.dismiss();
    }

  }
}
