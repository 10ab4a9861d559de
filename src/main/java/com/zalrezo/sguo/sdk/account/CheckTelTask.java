/*
 * Looks up an account by phone number and code and shows the found account in a panel. checkTel
 * shows the wait dialog and starts a RequestTask with the phone, the code and a fixed login type;
 * onSuccess, onfailure and onCancle each dismiss that dialog. On success a value is cut out of the
 * response data's string form and passed to showFindAccountSuccessPanel, while errors produce
 * toasts only.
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

public final class CheckTelTask extends ResultHandler implements RequestCallBack {
    public CheckTelTask(Context context) {
        super(context);
    }

    public final void checkTel(String tel, String code) {
        ResourceHelper.getInstance(this.mContext).getString("cyjh_check_tel_waiting");
        DialogManager2.getInstance().showWaitDialog(this.mContext);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("Tel", tel));
        params.add(new BasicNameValuePair("Code", code));
        params.add(new BasicNameValuePair("Logintype", "3"));
        new RequestTask(params, this, this.mContext, NetAddressUriSetting.FIND_ACCOUNT_BY_TEL_URL_KEY, true).execute(new Void[0]);
    }

    @Override
    public final Object doInBackground() {
        return null;
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final void onSuccess(Object result) {
        // Closed before parsing, so it goes away even if parsing throws.
        DialogManager2.getInstance().dismissWaitDialog();
        ObjectMapper mapper = new ObjectMapper();
        String json = (String) result;
        try {
            UCResultWrapper resultWrapper = mapper.readValue(json.getBytes(), UCResultWrapper.class);
            // Failure if the error code is non-zero or the success flag is false.
            if (resultWrapper.getErrorCode().intValue() != 0 || !resultWrapper.getSuccess()) {
                // The local error string is used only when the server's message is null or empty.
                if (TextUtils.isEmpty(resultWrapper.getErrorMessage())) {
                    ToastUtil.showToast(ResourceHelper.getInstance(this.mContext).getString("cyjh_check_tel_err"), this.mContext);
                    return;
                } else {
                    ToastUtil.showToast(resultWrapper.getErrorMessage(), this.mContext);
                    return;
                }
            } else {
                // the data's string form looks like "{key=value}"; the value is passed on
                DialogManager2.getInstance().showFindAccountSuccessPanel(resultWrapper.getData().toString().split("=")[1].replace("}", ""));
                return;
            }
        } catch (Exception e) {
            // Any exception here, including the split above or null data, shows the SDK error
            // toast and is logged.
            ToastUtil.showToast(ResourceHelper.getInstance(this.mContext).getString("cyjh_check_tel_err_sdk"), this.mContext);
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public final void onfailure(Object result) {
        // A network failure closes the dialog and shows the SDK error; a cancel only closes the
        // dialog.
        DialogManager2.getInstance().dismissWaitDialog();
        ToastUtil.showToast(ResourceHelper.getInstance(this.mContext).getString("cyjh_check_tel_err_sdk"), this.mContext);
    }

    @Override
    public final void onCancle(Object result) {
        DialogManager2.getInstance().dismissWaitDialog();
    }
}
