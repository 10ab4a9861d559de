/*
 * Tells the caller whether authorisation succeeded or failed.
 */
package com.zalrezo.sguo.sdk.callback;

public interface AuthCallBack {
	public void onAuthSuccess();

	public void onAuthFailed();
}
