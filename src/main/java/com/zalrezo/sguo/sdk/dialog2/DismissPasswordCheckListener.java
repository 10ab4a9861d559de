package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's password-check dialog reference whenever that dialog closes.
 */
final class DismissPasswordCheckListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissPasswordCheckListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissPasswordCheck();
	}

}
