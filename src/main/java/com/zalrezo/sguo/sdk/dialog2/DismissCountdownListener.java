package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's countdown dialog reference whenever that dialog closes, however closed.
 */
final class DismissCountdownListener implements
		DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissCountdownListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissCountdownDialog();
	}

}
