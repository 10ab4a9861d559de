/*
 * Verifies an SMS code and routes the outcome by the action set beforehand. Actions 3 and 12 check
 * a code against a phone number and show the wait dialog; action 1 checks a code against the
 * logged-in user's UCID without a dialog. Any other action, including the default -1, sends
 * nothing. On success action 12 opens the reset-password panel with the stored phone and code,
 * while actions 1 and 3 report checkSuccess or checkFailure to the registered
 * CheckPhoneNumCallBack. onfailure reuses onCancle's cleanup and adds a toast.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.sguo.sdk.base.RequestTask;
import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.model.response.UCResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.map.ObjectMapper;

public final class CheckCodeTask extends ResultHandler implements RequestCallBack {

    /**
     * Stays -1 until setAction is called; only 1, 3 and 12 are handled.
     */
    private int action;
    /**
     * Kept, with phone, so action 12 can hand both to the reset panel once the server accepts
     * them.
     */
    private String code;

    private String phone;

    public CheckCodeTask(Context context) {
        super(context);
        this.action = -1;
    }

    public final void checkCode(String mobile, String code) {
        this.phone = mobile;
        this.code = code;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // setAction must come before checkCode; with -1 or an unknown value the switch reaches
        // default and no request is made.
        switch (this.action) {
            // Actions 3 and 12 send the same parameters to the same endpoint and differ only in
            // what onSuccess does.
            case 3:
            case 12:
                params.add(new BasicNameValuePair("MobilePhone", mobile));
                params.add(new BasicNameValuePair("MobilePhoneSMSVerifyCode", code));
                new RequestTask(params, null, this, this.mContext, NetAddressUriSetting.FIND_CYJH_PASSWD_BY_TEL_CHECKCODE_URL_KEY, true, true).execute(new Void[0]);
                ResourceHelper.getInstance(this.mContext).getString("cyjh_checkcode_waiting");
                DialogManager2.getInstance().showWaitDialog(this.mContext);
                return;
            case 1:
                // Action 1 identifies the user by the UCID from the current login result instead
                // of a phone number, and shows no wait dialog.
                params.add(new BasicNameValuePair("UCID", UserUtil.getLoginResult().getUcuid()));
                params.add(new BasicNameValuePair("SMSVerifyCode", code));
                new RequestTask(params, null, this, this.mContext, NetAddressUriSetting.GET_CYJH_VERIFY_TEL_CHECKCODE_URL_KEY, true, true).execute(new Void[0]);
                return;
            default:
        }
    }

    public final void setAction(int action) {
        this.action = action;
    }

    @Override
    public final Object doInBackground() {
        return null;
    }

    @Override
    public final void onCancle(Object result) {
        // Only actions 3 and 12 opened a wait dialog, so only they close it here.
        if (this.action == 12 || this.action == 3) {
            DialogManager2.getInstance().dismissWaitDialog();
        }
        // Action 12 has no callback to notify; its failures show only as toasts.
        if ((this.action == 1 || this.action == 3) && CallbackRegistry.getInstance().getCheckPhoneNumCallBack() != null) {
            CallbackRegistry.getInstance().getCheckPhoneNumCallBack().checkFailure();
        }
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final void onSuccess(Object result) {
        // Called for every action, including action 1, which never showed a dialog.
        DialogManager2.getInstance().dismissWaitDialog();
        ObjectMapper mapper = new ObjectMapper();
        String json = (String) result;
        try {
            UCResultWrapper resultWrapper = mapper.readValue(json.getBytes(), UCResultWrapper.class);
            // Failure if the error code is non-zero or the success flag is false; e.g. code 0 with
            // success false still fails.
            if (resultWrapper.getErrorCode().intValue() != 0 || !resultWrapper.getSuccess()) {
                if ((this.action == 1 || this.action == 3) && CallbackRegistry.getInstance().getCheckPhoneNumCallBack() != null) {
                    CallbackRegistry.getInstance().getCheckPhoneNumCallBack().checkFailure();
                }
                if (TextUtils.isEmpty(resultWrapper.getErrorMessage())) {
                    ToastUtil.showToast(ResourceHelper.getInstance(this.mContext).getString("cyjh_checkcode_err"), this.mContext);
                    return;
                } else {
                    ToastUtil.showToast(resultWrapper.getErrorMessage(), this.mContext);
                    return;
                }
            } else if (this.action == 12) {
                DialogManager2.getInstance().showResetPasswordPanel(this.phone, this.code);
                return;
            } else if ((this.action == 1 || this.action == 3) && CallbackRegistry.getInstance().getCheckPhoneNumCallBack() != null) {
                CallbackRegistry.getInstance().getCheckPhoneNumCallBack().checkSuccess();
                return;
            } else {
                return;
            }
        } catch (Exception e) {
            // A parse error notifies the callback for actions 1 and 3, then shows the SDK error
            // toast and logs.
            if ((this.action == 1 || this.action == 3) && CallbackRegistry.getInstance().getCheckPhoneNumCallBack() != null) {
                CallbackRegistry.getInstance().getCheckPhoneNumCallBack().checkFailure();
            }
            ToastUtil.showToast(ResourceHelper.getInstance(this.mContext).getString("cyjh_checkcode_err_sdk"), this.mContext);
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public final void onfailure(Object result) {
        // A failure ends the check as a cancel does, and says so.
        onCancle(result);
        ToastUtil.showToast(ResourceHelper.getInstance(this.mContext).getString("cyjh_checkcode_err_sdk"), this.mContext);
    }
}
