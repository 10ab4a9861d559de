/*
 * Shows a long toast with the error object's `toString()` text on the activity reached through the
 * listener's pay dialog; `QqPayListener.onError` posts it to the UI thread.
 */
package com.welrovan.pay.utils;

import android.widget.Toast;

final class ErrorToastTask implements Runnable {
	private QqPayListener listener;
	private final Object message;

	ErrorToastTask(QqPayListener listener, Object message) {
		this.listener = listener;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(PayDialogInfo.getActivity(QqPayListener.getPayDialog(listener)), message.toString(),
				Toast.LENGTH_LONG).show();
	}
}
