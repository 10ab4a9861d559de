/*
 * Both check hooks take no arguments, so neither passes a reason.
 */
package com.zalrezo.sguo.sdk.callback;

/**
 * 用户中心密码校验回调
 */
public interface UCPasswordCheckCallBack {
	public void onCheckSuccess();

	public void onCheckFailed();
}
