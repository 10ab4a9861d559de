/*
 * Reports the code check outcome with no arguments in either method.
 */
package com.zalrezo.sguo.sdk.callback;

/**
 * 手机验证码校验回调
 */
public interface CheckPhoneNumCallBack {
	public void checkSuccess();

	public void checkFailure();
}
