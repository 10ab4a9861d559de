/*
 * Base class for the SDK's request classes: it keeps the Context used for toasts and tasks, and a
 * shared result-code check.
 */
package com.telrotix.supersdk.request;

import android.content.Context;
import android.widget.Toast;

import com.telrotix.supersdk.proxy.LoginProxy;
import com.telrotix.supersdk.model.response.ResultWrapper;

public abstract class BaseRequest {
    protected Context mContext = null;

    public BaseRequest(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Codes 201 and 202 show the server message, log the account out and return false; any other
     * code returns true.
     */
    public final boolean checkResultCode(ResultWrapper result) {
        if (result.getCode() == 201 || result.getCode() == 202) {
            Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
            LoginProxy.getInstance().logoutAccount();
            return false;
        }
        return true;
    }
}
