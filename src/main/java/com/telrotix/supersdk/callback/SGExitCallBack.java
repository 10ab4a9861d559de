/*
 * Called when the SDK has finished its exit flow.
 */
package com.telrotix.supersdk.callback;

public interface SGExitCallBack {
    void exitSuccess();
}
