/*
 * Starts an InitTask with this object as its callback and passes a checked response to the query
 * callback held by CallbackRegistry. onSuccess parses the JSON with Jackson into a ResultWrapper
 * and forwards it only when the base class's checkResponse accepts it. Parse errors are only
 * logged. onfailure shows the message of the failure object, which it casts to SdkException.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.task.InitTask;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 查询控制器；
 * 
 * 管 辖：InitTask；
 * 
 */
public final class QueryControl extends ResultHandler implements RequestCallBack {

    public QueryControl(Context context) {
        super(context);
    }

    public final void startQuery() {
        // 发起请求
        InitTask task = new InitTask(this, mContext);
        // Each call starts a new task and does not cancel any earlier one.
        task.execute();
    }

    @Override
    public Object doInBackground() {
        return null;
    }

    @Override
    public void onSuccess(Object response) {
        String json = ( String ) response;
        ObjectMapper objectMapper = new ObjectMapper();

        try {
            ResultWrapper result = objectMapper.readValue(json.getBytes(),
                    ResultWrapper.class);
            // When the check fails or no callback is registered, the result is dropped here
            // without a toast.
            if (super.checkResponse(result)) {
                if (CallbackRegistry.getInstance().getQueryMsgCallBack() != null) {
                    CallbackRegistry.getInstance().getQueryMsgCallBack()
                            .onQuerySuccess(result);
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onfailure(Object o) {
        // Expects the failure object to be an SdkException; any other type throws
        // ClassCastException at this cast.
        ToastUtil.showToast((( SdkException ) o).getMessage(), mContext);
    }

    @Override
    public void onCancle(Object params) {
    }

    @Override
    public void onPreExecute() {
    }
}
