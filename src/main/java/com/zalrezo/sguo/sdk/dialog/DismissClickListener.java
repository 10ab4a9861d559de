/*
 * Dialog button handler that only closes the dialog it was pressed in. The constructor argument is
 * not stored.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
  DismissClickListener(DownloadPromptView dialog) {}

  @Override
  public final void onClick(DialogInterface dialog,
      int which) {
    dialog.dismiss();
  }
}
