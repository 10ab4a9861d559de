/*
 * Tells the game whether SDK auth succeeded or failed.
 */
package com.telrotix.supersdk.callback;

public interface SGAuthCallBack {
    void onAuthSuccess();

    void onAuthFailed();
}
