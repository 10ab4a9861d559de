package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's input dialog reference whenever that dialog closes.
 */
final class DismissInputListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissInputListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissInput();
	}

}
