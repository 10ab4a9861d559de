/*
 * Dialog dismiss listener that sets the owning DialogPostTask's cancelled flag, so that its result
 * callback is skipped.
 */
package com.zalrezo.sguo.sdk.task;

import android.content.DialogInterface;

final class OnDismissHandler implements DialogInterface.OnDismissListener {

	private DialogPostTask owner;

	OnDismissHandler(DialogPostTask task) {
		this.owner = task;
	}

	public void onDismiss(DialogInterface dialog) {
		this.owner.cancelled = true;
	}
}
