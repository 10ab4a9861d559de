package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's check-way dialog reference whenever that dialog closes, however closed.
 */
final class DismissCheckWayListener implements
		DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissCheckWayListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissCheckWayDialog();
	}

}
