/*
 * Declares one authentication call that reports its result through an SGAuthCallBack.
 */
package com.telrotix.supersdk.face;

import android.content.Context;

import com.telrotix.supersdk.callback.SGAuthCallBack;

public interface IAuth {

    public void auth(Context context, SGAuthCallBack sgAuthCallBack);

}
