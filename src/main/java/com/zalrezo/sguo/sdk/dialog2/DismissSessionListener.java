package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's session dialog reference whenever that dialog closes.
 */
final class DismissSessionListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissSessionListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissSession();
	}

}
