/*
 * Sends an advert click report on a background AdTask and reacts only to the success reply; the
 * pre-execute, failure and cancel hooks do nothing. On success the reply is signature-checked with
 * HttpToolkit. A mismatch shows a data-check toast and calls the registered auth callback's
 * onAuthFailed. A verified reply with a code other than 1 shows the server's message as a toast.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;

import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.task.AdTask;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;

/**
 * Reports an advert click through AdTask. Only a signature mismatch notifies the registered auth
 * callback.
 */
public final class AdvertClickReporter extends ResultHandler implements RequestCallBack {
    public AdvertClickReporter(Context context) {
        super(context);
    }

    /**
     * The four values go unchanged to AdTask, which calls back into this handler. Nothing is
     * returned to the caller.
     */
    public final void reportClick(String cpType, String adid, String pid, String adType) {
        new AdTask(this, mContext, cpType, adid, pid, adType).execute();
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onSuccess(Object result) {
        try {
            // Any exception in this block, including a failed cast of the result, is only logged
            // by the catch.
            ResultWrapper wrapper = (ResultWrapper) result;
            if (HttpToolkit.checkSign(wrapper, mContext)) {
                if (wrapper.getCode() == 1) {
                } else {
                    ToastUtil.showToast(wrapper.getMsg(), mContext);
                }
            } else {
                // Only the mismatch branch tells the auth callback. A verified reply with a bad
                // code only shows a toast.
                ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString("cyjh_msg_data_check_err"), mContext);
                CallbackRegistry.getInstance().getAuthCallBack().onAuthFailed();
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onfailure(Object result) {
    }

    @Override
    public void onCancle(Object result) {

    }

    @Override
    public Object doInBackground() {
        return null;
    }
}
