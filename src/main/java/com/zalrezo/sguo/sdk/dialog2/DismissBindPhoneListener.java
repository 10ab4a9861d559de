package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's bind-phone dialog reference whenever that dialog closes.
 */
final class DismissBindPhoneListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissBindPhoneListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissBindPhone();
	}

}
