package com.telrotix.supersdk.callback;

/**
 * Result of a background request task, delivered on the main thread.
 */
public interface SGRequestCallBack {
    void onSuccess(Object obj);

    void onfailure(Object obj);

    void onCancle(Object obj);
}
