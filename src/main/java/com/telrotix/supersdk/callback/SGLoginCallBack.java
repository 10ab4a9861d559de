/*
 * Delivers a logged-in user's info, or reports a login failure or cancellation.
 */
package com.telrotix.supersdk.callback;

import com.beltato.supersdk.model.UserInfo;

public interface SGLoginCallBack {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed();

    void onLoginCanceled();
}
