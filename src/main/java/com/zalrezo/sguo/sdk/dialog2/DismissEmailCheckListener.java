package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's e-mail check dialog reference whenever that dialog closes.
 */
final class DismissEmailCheckListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissEmailCheckListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissEmailCheck();
	}

}
