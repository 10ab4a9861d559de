/*
 * Requests a check code for one of four flows and reports the outcome only through toasts.
 * requestCheckCode uses type to pick the form fields and the server address key, then starts a
 * RequestTask that calls back into onSuccess or onfailure. The cancel, pre-execute and background
 * hooks do nothing. The class keeps no state, so several requests can run at once and each answer
 * only shows its own toast.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalrezo.sguo.sdk.base.RequestTask;
import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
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

/**
 * 获取验证码控制器
 * 
 */
public final class GetCheckCodeControl extends ResultHandler implements
        RequestCallBack {
    public GetCheckCodeControl(Context context) {
        super(context);
    }

    public final void requestCheckCode(String content, int type) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Types 1 and 2 both send content as MobilePhone to different keys; type 3 sends content
        // as the UCID; type 4 sends content as the new phone and adds the logged-in user's id. Any
        // other type sends nothing.
        switch (type) {
            case 1:
                params.add(new BasicNameValuePair("MobilePhone",
                        content));
                new RequestTask(params, null, this,
                        mContext, NetAddressUriSetting.GET_CYJH_TEL_CHECKCODE_FOR_REG_URL_KEY, true, true).execute();
                break;
            case 2:
                params.add(new BasicNameValuePair("MobilePhone",
                        content));
                new RequestTask(params, null, this,
                        mContext, NetAddressUriSetting.FIND_CYJH_PASSWD_BY_TEL_CODE_URL_KEY, true, true).execute();
                break;

            case 3:
                params.add(new BasicNameValuePair("UCID", content));
                new RequestTask(params, null, this,
                        mContext, NetAddressUriSetting.GET_CYJH_CHECKCODE_BY_OLDTEL_URL_KEY, true, true).execute();
                break;

            case 4:
                params.add(new BasicNameValuePair("MobilePhone",
                        content));
                // Type 4 needs a login result; if getLoginResult() returns null, the
                // NullPointerException is not caught in this method.
                params.add(new BasicNameValuePair("UCID",
                        UserUtil.getLoginResult().getUcuid()));
                new RequestTask(params, null, this,
                        mContext, NetAddressUriSetting.GER_CYJH_CHECKCODE_BY_NEWTEL_URL_KEY, true, true).execute();
                break;
            default:
                break;
        }
    }

    @Override
    public Object doInBackground() {
        return null;
    }

    @Override
    public void onCancle(Object params) {
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onSuccess(Object response) {
        String json = ( String ) response;
        // Only the code, flag and message of the wrapper are read, so the data part is not mapped
        // to a specific class.
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            UCResultWrapper result = objectMapper.readValue(json.getBytes(),
                    UCResultWrapper.class);
            // Both errorCode 0 and success true are required; a true flag with a nonzero code, for
            // example, counts as a failure.
            if (result.getErrorCode() == 0 && result.getSuccess()) {

                ToastUtil.showToast(
                        ResourceHelper.getInstance(mContext).getString(
                                "cyjh_get_code_success"), mContext);

            } else {
                // An empty server message is replaced by a resource string, so each failure shows
                // some text.
                if (TextUtils.isEmpty(result.getErrorMessage())) {

                    ToastUtil.showToast(
                            ResourceHelper.getInstance(mContext).getString(
                                    "cyjh_get_check_code_err"), mContext);

                } else {
                    ToastUtil.showToast(result.getErrorMessage(), mContext);
                }
            }
        } catch (Exception e) {

            // A response that is not a String, or JSON that does not parse, shows a separate
            // resource message from the one used for server-side errors.
            ToastUtil.showToast(
                    ResourceHelper.getInstance(mContext).getString(
                            "cyjh_get_check_code_err_sdk"), mContext);
            LogUtil.e(e.getMessage());
        }

    }

    @Override
    public void onfailure(Object o) {

        Log.e("GetCheckCodeControl", o.toString());

        ToastUtil.showToast(
                ResourceHelper.getInstance(mContext).getString(
                        "cyjh_get_check_code_err_sdk"), mContext);
    }
}
