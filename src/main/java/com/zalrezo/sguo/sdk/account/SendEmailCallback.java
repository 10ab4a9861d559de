/*
 * Asks the account service to recover an account by email, showing a wait dialog while the request
 * runs. sendEmail opens the dialog and sends the address with Logintype 3 through a RequestTask
 * that calls back into this object. onSuccess, onCancle and onfailure each dismiss the dialog
 * first. A reply counts as accepted only when its error code is 0 and its success flag is set, and
 * then nothing further is shown. Otherwise the server's error message, or a fallback resource
 * text, appears in a toast.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.sguo.sdk.base.RequestTask;
import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.model.response.UCResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.zalrezo.sguo.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.map.ObjectMapper;

public final class SendEmailCallback extends ResultHandler implements
        RequestCallBack {

    public SendEmailCallback(Context context) {
        super(context);
    }

    public final void sendEmail(String email) {
        DialogManager2 dialogManager = DialogManager2.getInstance();
        ResourceHelper.getInstance(mContext).getString("cyjh_send_email_waiting");
        dialogManager.showWaitDialog(mContext);
        List<NameValuePair> data = new ArrayList<NameValuePair>();
        data.add(new BasicNameValuePair("Email", email));
        data.add(new BasicNameValuePair("Logintype", "3"));
        RequestTask task = new RequestTask(data, this, mContext, NetAddressUriSetting.FIND_ACCOUNT_BY_EMAIL_URL_KEY, true);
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
        // The dialog is dismissed before parsing, so a malformed reply, which lands in the catch,
        // cannot leave it open.
        DialogManager2.getInstance().dismissWaitDialog();
        String json = (String) o;
        ObjectMapper mapper = new ObjectMapper();

        try {

            UCResultWrapper resultWrapper = mapper.readValue(json.getBytes(),
                    UCResultWrapper.class);

            if (resultWrapper.getErrorCode() == 0 && resultWrapper.getSuccess()) {
                DialogManager2.getInstance();
            } else {
                // An empty or missing server message falls back to the cyjh_send_email_err text
                // rather than an empty toast.
                if (TextUtils.isEmpty(resultWrapper.getErrorMessage())) {
                    ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
                            "cyjh_send_email_err"), mContext);
                } else {
                    ToastUtil.showToast(resultWrapper.getErrorMessage(),
                            mContext);
                }

            }

        } catch (Exception e) {
            // A parse failure uses the separate cyjh_send_email_err_sdk text, the same one
            // onfailure shows for a failed request.
            ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
                    "cyjh_send_email_err_sdk"), mContext);
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public final void onCancle(Object o) {
        DialogManager2.getInstance().dismissWaitDialog();
    }

    @Override
    public final void onfailure(Object o) {
        DialogManager2.getInstance().dismissWaitDialog();
        ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
                "cyjh_send_email_err_sdk"), mContext);
    }
}
