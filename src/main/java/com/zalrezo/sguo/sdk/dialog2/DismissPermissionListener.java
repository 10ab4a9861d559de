package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's permission dialog reference whenever that dialog closes.
 */
final class DismissPermissionListener implements
		DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissPermissionListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissPermission();
	}

}
