package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's exit dialog reference whenever that dialog closes.
 */
final class DismissExitListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissExitListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissExit();
	}

}
