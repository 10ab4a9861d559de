package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's modify-password dialog reference whenever that dialog closes.
 */
final class DismissModifyPasswordListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissModifyPasswordListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissModifyPassword();
	}

}
