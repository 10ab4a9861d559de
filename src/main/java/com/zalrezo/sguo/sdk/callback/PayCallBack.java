/*
 * Tells the caller that a payment succeeded, failed or was cancelled.
 */
package com.zalrezo.sguo.sdk.callback;

public interface PayCallBack {
	public void onPaySuccess();

	public void onPayFailed();

	public void onPayCancel();
}
