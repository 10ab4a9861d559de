package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's result dialog reference whenever that dialog closes.
 */
final class DismissResultListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissResultListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissResult();
	}

}
