package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's notice dialog reference whenever that dialog closes.
 */
final class DismissNoticeListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissNoticeListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissNotice();
	}

}
