/*
 * On close of the account center dialog, shows the SDK float window for the stored context, then
 * has the manager clear its account center reference.
 */
package com.zalrezo.sguo.sdk.dialog2;

import android.content.Context;
import android.content.DialogInterface;

import com.zalrezo.sguo.sdk.main.SGuoMainPay;

final class DismissAccountCenterListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;
	private Context context;

	DismissAccountCenterListener(DialogManager2 dialogManager, Context context) {
		this.daseDialogManager = dialogManager;
		this.context = context;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		SGuoMainPay.showSdkFloatWindow(context);
		daseDialogManager.dismissAccountCenter();
	}

}
