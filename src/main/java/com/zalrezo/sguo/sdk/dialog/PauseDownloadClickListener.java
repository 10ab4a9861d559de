/*
 * Dialog button that first closes its dialog and then pauses the download task held by the owner's
 * download button.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.content.DialogInterface;

import com.beltato.download.BaseDownloadOperate;

final class PauseDownloadClickListener implements DialogInterface.OnClickListener {
  private DownloadPromptView  owner;

  PauseDownloadClickListener(DownloadPromptView owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    BaseDownloadOperate.pauseDownloadTask(owner.hostActivity, owner.downloadButton
        .getDownloadInfo());
  }
}
