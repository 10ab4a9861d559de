/*
 * Two no-argument hooks telling the host that its logged-in account changed.
 */
package com.zalrezo.sguo.sdk.callback;

public interface LogoutCallBack {
	/** 登录失效，被迫注销 */
	public void onLogout();

	/** 用户在个人中心切换账号 */
	public void onSwitch();
}
