/*
 * Reports a login: success carries the UserInfo, while failure and cancel carry nothing.
 */
package com.zalrezo.sguo.sdk.callback;

import com.zalrezo.sguo.sdk.model.UserInfo;

public interface LoginCallBack {
	public void onLoginSuccess(UserInfo userInfo);

	public void onLoginFailed();

	public void onLoginCanceled();
}
