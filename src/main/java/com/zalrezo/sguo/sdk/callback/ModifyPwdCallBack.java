/*
 * Success and failure hooks for a password change, both without arguments.
 */
package com.zalrezo.sguo.sdk.callback;

/**
 * 修改密码回调
 */
public interface ModifyPwdCallBack {
	public void Success();

	public void Failuer();
}
