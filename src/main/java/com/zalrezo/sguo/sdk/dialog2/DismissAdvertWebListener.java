package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's advert web dialog reference whenever that dialog closes.
 */
final class DismissAdvertWebListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissAdvertWebListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissAdvertWeb();
	}

}
