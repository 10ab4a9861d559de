package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's vouchers dialog reference whenever that dialog closes.
 */
final class DismissVouchersListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissVouchersListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissVouchers();
	}

}
