/*
 * Resets an account password using a phone number and the SMS verify code sent to it, then reports
 * the outcome to the modify-password listener in CallbackRegistry. resetPassword builds the form
 * and runs a RequestTask whose callbacks come back to this object. onSuccess parses the reply as a
 * UCResultWrapper and treats it as success only when the error code is 0 and the success flag is
 * set. A rejection, a parse error, a cancellation or a transport failure each call Failuer
 * instead. Each of these calls is skipped when no listener is registered.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;

import com.zalrezo.sguo.sdk.base.RequestTask;
import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.model.response.UCResultWrapper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.MD5Util;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.zalrezo.sguo.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * 修改密码的回调处理
 */
public final class PasswordResetCallback extends ResultHandler implements
        RequestCallBack {

    public PasswordResetCallback(Context context) {
        super(context);
    }

    public final void resetPassword(String newPassword, String verifyCode, final String phone) {

        List<NameValuePair> data = new ArrayList<NameValuePair>();
        data.add(new BasicNameValuePair("MobilePhone", phone));
        data.add(new BasicNameValuePair("MobilePhoneSMSVerifyCode", verifyCode));
        // Only the upper-cased MD5Util digest of the new password is sent, while the phone and
        // verify code go as given.
        data.add(new BasicNameValuePair("NewPassword", MD5Util.MD5(newPassword).toUpperCase()));
        RequestTask task = new RequestTask(data, null, this, mContext, NetAddressUriSetting.FIND_CYJH_PASSWD_BY_TEL_CHECKCODE_URL_KEY, true, true);
        task.execute();

    }

    @Override
    public final Object doInBackground() {
        return null;
    }

    @Override
    public final void onPreExecute() {

    }

    @Override
    public final void onSuccess(Object o) {
        String json = (String) o;
        ObjectMapper mapper = new ObjectMapper();

        try {
            UCResultWrapper resultWrapper = null;
            resultWrapper = mapper.readValue(json.getBytes(), UCResultWrapper.class);
            // Both conditions must hold: an error code of 0 with success false is still a
            // rejection, and so is success true with a non-zero error code.
            if (resultWrapper.getErrorCode() == 0 && resultWrapper.getSuccess()) {
                if (CallbackRegistry.getInstance().getModifyPwdCallBack() != null) {
                    CallbackRegistry.getInstance().getModifyPwdCallBack().Success();
                }
            } else {
                if (CallbackRegistry.getInstance().getModifyPwdCallBack() != null) {
                    CallbackRegistry.getInstance().getModifyPwdCallBack().Failuer();
                }
                // The toast does not depend on a listener being registered, so the server's error
                // text is shown even when nobody is notified.
                ToastUtil.showToast(resultWrapper.getErrorMessage(), mContext);
            }
        } catch (Exception e) {
            if (CallbackRegistry.getInstance().getModifyPwdCallBack() != null) {
                CallbackRegistry.getInstance().getModifyPwdCallBack().Failuer();
            }
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public final void onCancle(Object o) {
        if (CallbackRegistry.getInstance().getModifyPwdCallBack() != null) {
            CallbackRegistry.getInstance().getModifyPwdCallBack().Failuer();
        }
    }

    @Override
    public final void onfailure(Object o) {
        if (CallbackRegistry.getInstance().getModifyPwdCallBack() != null) {
            CallbackRegistry.getInstance().getModifyPwdCallBack().Failuer();
        }
    }
}
