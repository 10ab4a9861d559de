package com.zalrezo.sguo.sdk.dialog2;

import android.content.DialogInterface;

/**
 * Clears the manager's setting dialog reference whenever that dialog closes.
 */
final class DismissSettingListener implements DialogInterface.OnDismissListener {

	private DialogManager2 daseDialogManager;

	DismissSettingListener(DialogManager2 dialogManager) {
		daseDialogManager = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		daseDialogManager.dismissSetting();
	}

}
