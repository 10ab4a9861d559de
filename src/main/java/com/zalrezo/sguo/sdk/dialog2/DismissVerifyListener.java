/*
 * Attached to the verify dialog by showVerifyDialog; on close, it calls dismissVerify so the
 * manager's verify dialog field is cleared.
 */
package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

final class DismissVerifyListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissVerifyListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissVerify();
	}

}
