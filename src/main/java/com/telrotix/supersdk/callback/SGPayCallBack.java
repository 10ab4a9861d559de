package com.telrotix.supersdk.callback;

/**
 * Reports a payment's outcome: success, failure or cancellation.
 */
public interface SGPayCallBack {
    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();
}
