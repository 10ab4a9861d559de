/*
 * Success and Failure carry no details of the e-mail confirmation.
 */
package com.zalrezo.sguo.sdk.callback;

/**
 * 邮箱确认结果回调
 */
public interface CheckEmailChangeTelValidCallBack {
	public void Success();

	public void Failure();
}
