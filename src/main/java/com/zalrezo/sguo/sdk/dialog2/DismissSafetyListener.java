package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's safety dialog reference whenever that dialog closes.
 */
final class DismissSafetyListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissSafetyListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissSafety();
	}

}
