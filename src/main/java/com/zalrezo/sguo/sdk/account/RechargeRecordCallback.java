/*
 * Loads the first page of recharge records for a given page size and time range and passes the
 * parsed result to a PayRecordView.PayRecordCallback. loadRecords stores that callback in a field
 * and posts the form through FormPostTask. onSuccess and onfailure then call it, so loadRecords
 * must run before any response is delivered, or the field is null. A result counts as successful
 * only when the inherited response check, the signature check and code 1 all pass. Every other
 * path, including exceptions, calls onGetFailed, while cancellation notifies nobody.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;

import com.zalrezo.sguo.sdk.account2.PayRecordView;
import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.task.FormPostTask;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.zalrezo.sguo.sdk.model.response.PayRecardResultWrapper;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class RechargeRecordCallback extends ResultHandler implements
        RequestCallBack {
    private PayRecordView.PayRecordCallback listener;

    public RechargeRecordCallback(Context context) {
        super(context);
    }

    public final void loadRecords(PayRecordView.PayRecordCallback callback, int pagesize,
                            int daytype) {
        this.listener = callback;
        List<NameValuePair> data = new ArrayList<NameValuePair>();
        // The page number is fixed at 1, so each call fetches only the first pagesize records; for
        // example, pagesize 20 with daytype 7 sends currentpage=1, pagesize=20, timetype=7.
        data.add(new BasicNameValuePair("currentpage", "1"));
        data.add(new BasicNameValuePair("pagesize", pagesize + ""));
        data.add(new BasicNameValuePair("timetype", daytype + ""));
        FormPostTask task = new FormPostTask(data, this, mContext);
        task.execute();

    }

    @Override
    public Object doInBackground() {

        return null;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onSuccess(Object o) {
        String jsonStr=(String) o;
        try {
            ResultWrapper resultWrapper = HttpToolkit.dataSwitchAndDecodeData(jsonStr, PayRecardResultWrapper.class);
            if (checkResponse(resultWrapper)) {
                boolean isCheck = HttpToolkit.checkSign(resultWrapper,
                        mContext);
                if (isCheck) {
                    if (resultWrapper.getCode() == 1) {
                        // The data is cast to the type passed to dataSwitchAndDecodeData above;
                        // any other type would fail the cast and take the catch path.
                        PayRecardResultWrapper recardResult = (PayRecardResultWrapper) resultWrapper.getData();
                        listener.onGetSuccess(recardResult);

                    } else {
                        listener.onGetFailed();
                    }
                } else {
                    listener.onGetFailed();
                }
            } else {
                listener.onGetFailed();
            }
        } catch(Exception e){
            LogUtil.e(e.getMessage());
            listener.onGetFailed();
            ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
                    "cyjh_msg_get_recharge_record"), mContext);
        }
    }

    @Override
    public void onCancle(Object o) {

    }

    @Override
    public void onfailure(Object o) {
        // The failure object must be an SdkException; its message is appended to the generic error
        // text in the toast.
        SdkException exception = (SdkException) o;
        ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
                "cyjh_msg_response_data_err")+exception.getMessage(), mContext);
        listener.onGetFailed();
    }
}
