/*
 * Handles the size message from ContentLengthFetcher by writing the game name and the size in MB
 * into the prompt's update text, but only if that view exists.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.sguo.sdk.dialog2.DialogManager2;

final class DownloadSizeHandler extends Handler {

  private DownloadPromptView dialog;

  DownloadSizeHandler(DownloadPromptView dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);

    if (dialog.updateInfoView != null) {
      String title = "  准备高速下载《" + DialogManager2.getInstance().getDownloadInfo().getGameName() + "》";
      // Integer division truncates: 52,428,800 bytes gives 50MB and 1,572,864 bytes gives 1MB.
      dialog.updateInfoView.setText(title + "(" + msg.arg1 / (1024 * 1024) + "MB)");
    }
  }
}
