package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's action dialog reference whenever that dialog closes.
 */
final class DismissActionListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissActionListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissAction();
	}

}
