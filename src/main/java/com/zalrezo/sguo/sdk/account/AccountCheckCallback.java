/*
 * Checks a phone-number login and password pair against the account service and relays the verdict
 * to the password-check listener held by CallbackRegistry. verifyAccount rejects empty or invalid
 * input locally with a toast. Otherwise it sends the phone number and hashed password through a
 * RequestTask that reports back to this object's onSuccess, onCancle or onfailure. Only the
 * response's success flag decides the result. Cancellation and transport failure both count as a
 * failed check, and every outcome is dropped silently when no listener is registered.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;

import com.zalrezo.sguo.sdk.base.RequestTask;
import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.zalrezo.sguo.sdk.model.response.UCInfoBindStatusResult;
import com.zalrezo.sguo.sdk.model.response.UCResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.MD5Util;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.zalrezo.sguo.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class AccountCheckCallback extends ResultHandler implements
        RequestCallBack {

    public AccountCheckCallback(Context context) {
        super(context);
    }

    @Override
    public final Object doInBackground() {
        return null;
    }

    /**
     * Both arguments must be non-null: a null reaches equals, and the exception is caught and
     * passed to LogUtil.e, with no toast and no request.
     */
    public final void verifyAccount(String username,String pwd) {

        try {
            if (username.equals("")) {
                ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
                        "cyjh_msg_account_is_null"), mContext);
            } else if (pwd.equals("")) {
                ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
                        "cyjh_msg_password_is_null"), mContext);
            } else if(!CheckUtil.checkpwdValid(pwd)){
                ToastUtil.showToast("验证码校验失败", mContext);
            } else {
                List<NameValuePair> data = new ArrayList<NameValuePair>();
                data.add(new BasicNameValuePair("MobilePhone", username));
                // Only the upper-cased MD5Util digest of the password goes into the request, not
                // the password itself.
                data.add(new BasicNameValuePair("Password", MD5Util.MD5(pwd).toUpperCase()));
                RequestTask task = new RequestTask(data, null, this, mContext, NetAddressUriSetting.LOGIN_CYJH_URL_KEY, true, true);
                task.execute();
            }
        } catch(Exception e){
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public final void onPreExecute() {

    }

    @Override
    public final void onSuccess(Object o) {
        UCResultWrapper resultWrapper = HttpToolkit.ucDataSwitch((String) o, UCInfoBindStatusResult.class);
        if (CallbackRegistry.getInstance().getUCPasswordCheckCallBack() != null) {
            // Going through toString and lower-casing accepts a success value of true in any
            // letter case, whether it arrives as a Boolean or a string; anything else, including
            // false, counts as a failed check.
            if ("true".equals(resultWrapper.getSuccess().toString().toLowerCase())) {
                CallbackRegistry.getInstance().getUCPasswordCheckCallBack().onCheckSuccess();
            } else {
                CallbackRegistry.getInstance().getUCPasswordCheckCallBack().onCheckFailed();
            }
        }
    }

    @Override
    public final void onCancle(Object o) {
        if (CallbackRegistry.getInstance().getUCPasswordCheckCallBack() != null) {
            CallbackRegistry.getInstance().getUCPasswordCheckCallBack().onCheckFailed();
        }
    }

    @Override
    public final void onfailure(Object o) {
        if (CallbackRegistry.getInstance().getUCPasswordCheckCallBack() != null) {
            CallbackRegistry.getInstance().getUCPasswordCheckCallBack().onCheckFailed();
        }
    }
}
