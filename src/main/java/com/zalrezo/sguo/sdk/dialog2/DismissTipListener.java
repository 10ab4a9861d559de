package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's tip dialog reference whenever that dialog closes.
 */
final class DismissTipListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissTipListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissTip();
	}

}
