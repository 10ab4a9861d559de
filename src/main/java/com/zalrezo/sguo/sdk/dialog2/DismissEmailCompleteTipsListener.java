package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's e-mail complete tips dialog reference whenever that dialog closes.
 */
final class DismissEmailCompleteTipsListener implements
		DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissEmailCompleteTipsListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissEmailCompleteTips();
	}

}
