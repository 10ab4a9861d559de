/*
 * Confirm button of the download prompt. It calls addNewDownloadTask2 with a
 * StartDownloadCallback, and that callback's doTask queues the task through addNewDownloadTask.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.content.DialogInterface;

import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.beltato.download.BaseDownloadOperate;

final class StartDownloadClickListener implements DialogInterface.OnClickListener {
  /**
   * Package-visible so that StartDownloadCallback can reach hostActivity and downloadButton.
   */
  final DownloadPromptView owner;

  StartDownloadClickListener(DownloadPromptView owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    BaseDownloadOperate.addNewDownloadTask2(owner.hostActivity, owner.downloadButton
        .getDownloadInfo(), new StartDownloadCallback(this));
    // Starting the download also swaps panels: the download-progress panel opens, then the
    // download-prompt panel closes.
    DialogManager2.getInstance().showDownloadProgressPanel(owner.hostActivity);
    DialogManager2.getInstance().dismissDownloadPromptPanel();
  }
}
