/*
 * Reports a created order's id and time, or that creation failed.
 */
package com.telrotix.supersdk.callback;

public interface SGCreateOrderCallBack {
    void onCreateSuccess(String orderId, String orderTime);

    void onCreateFailed();
}
