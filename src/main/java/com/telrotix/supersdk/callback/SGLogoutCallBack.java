/*
 * Called on logout with a flag that the SDK passes as hasCallLogin.
 */
package com.telrotix.supersdk.callback;

public interface SGLogoutCallBack {
    void onLogout(boolean hasCallLogin);
}
