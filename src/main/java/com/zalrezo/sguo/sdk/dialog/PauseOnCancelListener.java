/*
 * Does the same pause as the pause button, but when the dialog is cancelled, for example by a back
 * press. It dismisses the dialog before pausing.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.content.DialogInterface;

import com.beltato.download.BaseDownloadOperate;

final class PauseOnCancelListener implements DialogInterface.OnCancelListener {
  private DownloadPromptView  owner;

  PauseOnCancelListener(DownloadPromptView owner) {
    this.owner = owner;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    dialog.dismiss();
    BaseDownloadOperate.pauseDownloadTask(owner.hostActivity, owner.downloadButton
        .getDownloadInfo());
  }
}
