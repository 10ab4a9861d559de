package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's pay-record dialog reference whenever that dialog closes.
 */
final class DismissPayRecordListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissPayRecordListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissPayRecord();
	}

}
