/*
 * Declares a login-state query, logout, registration of a logout callback, and a login call that
 * reports through SGLoginCallBack.
 */
package com.telrotix.supersdk.face;

import android.app.Activity;

import com.telrotix.supersdk.callback.SGLoginCallBack;
import com.telrotix.supersdk.callback.SGLogoutCallBack;

public interface ILogin {

    boolean isLogin();

    public void logoutAccount();

    public void registerLogoutCallBack(SGLogoutCallBack sgLogoutCallBack);

    public void Login(Activity activity, SGLoginCallBack sgLoginCallBack);

}
