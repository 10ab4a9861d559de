/*
 * Declares one payment call that takes an Activity and PayParams and reports the result through an
 * SGPayCallBack.
 */
package com.telrotix.supersdk.face;

import android.app.Activity;

import com.telrotix.supersdk.callback.SGPayCallBack;
import com.beltato.supersdk.model.params.PayParams;

public interface IPay {

    public void Pay(Activity activity, PayParams payParams, SGPayCallBack sgPayCallBack);

}
