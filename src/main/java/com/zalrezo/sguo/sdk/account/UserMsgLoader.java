/*
 * Loads the user's messages in one page and hands them to the listener given to loadMessages. At
 * most one UserMsgTask is kept, and starting a new load cancels one that has not finished. Only a
 * verified reply with code 1 reaches onGetSuccess. An exception or a request failure calls
 * onGetFailed, and a failed check or another code calls neither.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;
import android.os.AsyncTask;

import com.zalrezo.sguo.sdk.account2.AccountCenterView;
import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.task.UserMsgTask;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.model.response.UserMsgResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class UserMsgLoader extends ResultHandler implements RequestCallBack {

    /**
     * Replaced on each load, so any reply delivered afterwards goes to the newest listener.
     */
    private AccountCenterView.UserMsgListener callback;
    /**
     * The task started by the latest loadMessages call, kept so that a later call can cancel it.
     */
    private UserMsgTask task;

    public UserMsgLoader(Context context) {
        super(context);
    }

    public final void loadMessages(AccountCenterView.UserMsgListener callback) {
        this.callback = callback;

        List<NameValuePair> list = new ArrayList<NameValuePair>();
        // Page 1 with size 10000 asks for up to 10000 messages in a single request.
        list.add(new BasicNameValuePair("currentpage", 1 + ""));
        list.add(new BasicNameValuePair("pagesize", 10000 + ""));
        // cancel a still running request before starting a new one
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            // cancel(true) may interrupt the running worker thread before the reference is
            // replaced by the new task.
            task.cancel(true);
            task = null;
        }
        task = new UserMsgTask(list, this, mContext);
        task.execute();
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onSuccess(Object result) {
        try {
            String json = (String) result;
            ResultWrapper wrapper = HttpToolkit.dataSwitchAndDecodeData(json, UserMsgResultWrapper.class);
            if (checkResponse(wrapper)) {
                if (HttpToolkit.checkSign(wrapper, mContext)) {
                    if (wrapper.getCode() == 1) {
                        // The cast relies on dataSwitchAndDecodeData having decoded the data as
                        // UserMsgResultWrapper, the class passed to it.
                        UserMsgResultWrapper data = (UserMsgResultWrapper) wrapper.getData();
                        callback.onGetSuccess(data);
                    }
                }
            }
        } catch (Exception e) {
            // Also reached if the data has another type or the listener's onGetSuccess throws.
            callback.onGetFailed();
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onfailure(Object result) {
        // Unlike an exception in onSuccess, a request failure also shows the localized
        // message-error toast.
        ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString("cyjh_msg_get_msg_err"), mContext);
        callback.onGetFailed();
    }

    @Override
    public Object doInBackground() {
        return null;
    }

    @Override
    public void onCancle(Object result) {

    }

}
