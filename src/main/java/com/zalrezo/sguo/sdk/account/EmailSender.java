/*
 * Builds and sends account email requests, choosing the endpoint and form fields by the from mode.
 * It reports the outcome through callbacks held in CallbackRegistry or through toasts. setFrom
 * must be called before sendEmail; the default -1, or any mode other than 0, 1, 2, 3 and 5, sends
 * nothing and only logs. checkEmailChangeTel sends its own request whatever the mode. The reply
 * handlers send results to the check-email-change-tel callback only when from is 4 and that
 * callback is registered; in every other case success goes to the send-email callback and failure
 * to a toast.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalrezo.sguo.sdk.base.RequestTask;
import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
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
 * @类说明：邮箱验证邮件发送控制类
 */
public final class EmailSender extends ResultHandler implements RequestCallBack {
    /**
     * Selects both the request built in sendEmail and the callback routing in the reply handlers.
     * -1 means unset.
     */
    private int from = -1;

    public EmailSender(Context context) {
        super(context);
    }

    /**
     * email is read only in modes 0 and 5, where it is trimmed, so a null email throws there.
     * Modes 0 to 3 read the logged-in user's Ucid from UserUtil, which must already hold a login
     * result.
     */
    public final void sendEmail(String email) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        // Modes 0 and 1 send Registertype 3, and modes 2, 3 and 5 send Logintype 3. Mode 5 is the
        // only one that sends Email without Ucid.
        switch (from) {
            case 0:
                list.add(new BasicNameValuePair("Email", email.trim()));
                list.add(new BasicNameValuePair("Registertype", "3"));
                list.add(new BasicNameValuePair("Ucid", UserUtil.getLoginResult().getUcuid().trim()));
                new RequestTask(list, this, mContext, NetAddressUriSetting.BINGD_EMAIL_URL_KEY, true).execute();
                break;

            case 1:
                list.add(new BasicNameValuePair("Registertype", "3"));
                list.add(new BasicNameValuePair("Ucid", UserUtil.getLoginResult().getUcuid().trim()));
                new RequestTask(list, this, mContext, NetAddressUriSetting.USER_UNBIND_EMAIL, true).execute();
                break;

            case 2:
                list.add(new BasicNameValuePair("Logintype", "3"));
                list.add(new BasicNameValuePair("Ucid", UserUtil.getLoginResult().getUcuid().trim()));
                new RequestTask(list, this, mContext, NetAddressUriSetting.CHANGE_TEL_BY_EMAIL_URL_KEY, true).execute();
                break;

            case 3:
                list.add(new BasicNameValuePair("Logintype", "3"));
                list.add(new BasicNameValuePair("Ucid", UserUtil.getLoginResult().getUcuid().trim()));
                new RequestTask(list, this, mContext, NetAddressUriSetting.CHANGE_PASSWD_BY_EMAIL_URL_KEY, true).execute();
                break;

            case 5:
                list.add(new BasicNameValuePair("Logintype", "3"));
                list.add(new BasicNameValuePair("Email", email.trim()));
                new RequestTask(list, this, mContext, NetAddressUriSetting.FIND_PASSWD_BY_EMAIL_URL_KEY, true).execute();
                break;

            default:
                Log.e("UCSendEmaillControl", "未设置from参数");
                break;

        }
    }

    @Override
    public void onPreExecute() {

    }

    /**
     * The reply handlers read from when the reply arrives. Changing it while a request is in
     * flight changes which callback receives that reply.
     */
    public final void setFrom(int from) {
        this.from = from;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast sits outside the try, so a non-string result is not caught here. Success needs
        // both errorCode 0 and success true in the parsed UCResultWrapper.
        String json = (String) result;
        ObjectMapper mapper = new ObjectMapper();
        try {
            UCResultWrapper wrapper = mapper.readValue(json.getBytes(), UCResultWrapper.class);
            if (wrapper.getErrorCode() == 0 && wrapper.getSuccess()) {
                // With from 4, a registered check callback receives the result. Otherwise the
                // send-email callback is used when it is registered. If neither is registered,
                // nothing happens.
                if (from == 4 && CallbackRegistry.getInstance().getCheckEmailChangeTelValidCallBack() != null) {
                    CallbackRegistry.getInstance().getCheckEmailChangeTelValidCallBack().Success();
                } else if (CallbackRegistry.getInstance().getUCSendEmaillCallBack() != null) {
                    CallbackRegistry.getInstance().getUCSendEmaillCallBack().Success();
                }
            } else {
                if (from == 4 && CallbackRegistry.getInstance().getCheckEmailChangeTelValidCallBack() != null) {
                    CallbackRegistry.getInstance().getCheckEmailChangeTelValidCallBack().Failure();
                } else{
                	// An empty server message falls back to the localized send-failure text.
                	if(TextUtils.isEmpty(wrapper.getErrorMessage()))
                	{
                		ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString("cyjh_request_send_email_failure"), mContext);
                	}
                	else
                	{
                		ToastUtil.showToast(wrapper.getErrorMessage(), mContext);
                	}
                }
            }
        } catch (Exception e) {
            // Jackson parse errors and exceptions thrown by a callback are handled like a failed
            // reply. The exception message is logged only outside the mode 4 path.
            if (from == 4 && CallbackRegistry.getInstance().getCheckEmailChangeTelValidCallBack() != null) {
                CallbackRegistry.getInstance().getCheckEmailChangeTelValidCallBack().Failure();
            } else {
                ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString("cyjh_request_send_email_failure"), mContext);
                LogUtil.e(e.getMessage());
            }
        }
    }

    @Override
    public void onfailure(Object result) {
        if (from == 4 && CallbackRegistry.getInstance().getCheckEmailChangeTelValidCallBack() != null) {
            CallbackRegistry.getInstance().getCheckEmailChangeTelValidCallBack().Failure();
        } else {
            ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString("cyjh_request_send_email_failure"), mContext);
        }
    }

    @Override
    public void onCancle(Object result) {
        // Unlike onfailure, the toast shows on cancel in every mode, before the mode 4 callback is
        // told of the failure.
        ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString("cyjh_request_send_email_failure"), mContext);
        if (from == 4 && CallbackRegistry.getInstance().getCheckEmailChangeTelValidCallBack() != null) {
            CallbackRegistry.getInstance().getCheckEmailChangeTelValidCallBack().Failure();
        }
    }

    @Override
    public Object doInBackground() {
        return null;
    }

    /**
     * Sends Logintype 3 and the user's Ucid to the check endpoint without reading from. Replies go
     * to the check callback only if setFrom(4) was called first.
     */
    public final void checkEmailChangeTel() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("Logintype", "3"));
        list.add(new BasicNameValuePair("Ucid", UserUtil.getLoginResult().getUcuid().trim()));
        new RequestTask(list, this, mContext, NetAddressUriSetting.CHECK_EMAIL_CHANGE_TEL_URL_KEY, true).execute();
    }
}
