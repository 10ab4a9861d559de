/*
 * Success passes the RegisterResult; failure carries no details.
 */
package com.zalrezo.sguo.sdk.callback;

import com.zalrezo.sguo.sdk.model.response.RegisterResult;

public interface RegisterCallBack {
	public void onRegisterSuccess(RegisterResult result);

	public void onRegisterFailed();
}
