/*
 * Loads the help entries with a LoadTask and passes them to the listener given to loadHelp. The
 * reply is parsed as a JSON array of UserHelpResult. A parse error or a request failure calls
 * onGetFailed, and a request failure also shows a fixed toast.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;

import com.zalrezo.sguo.sdk.account2.AccountCenterView;
import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.task.LoadTask;
import com.zalrezo.sguo.sdk.model.response.UserHelpResult;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;

import org.codehaus.jackson.map.ObjectMapper;

public final class HelpLoader extends ResultHandler implements RequestCallBack {
    /**
     * Set by loadHelp before the task starts. The reply handlers call it without a null check, so
     * loadHelp must be the entry point.
     */
    private AccountCenterView.HelpResultListener mGetHelpCallBack;

    public HelpLoader(Context context) {
        super(context);
    }

    public final void loadHelp(AccountCenterView.HelpResultListener helpcallback) {
        mGetHelpCallBack = helpcallback;
        new LoadTask(this, mContext).execute();
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onSuccess(Object result) {
        try {
            String json = (String) result;
            ObjectMapper mapper = new ObjectMapper();
            UserHelpResult[] list = mapper.readValue(json.getBytes(), UserHelpResult[].class);
            LogUtil.i(list.toString());
            mGetHelpCallBack.onGetSuccess(list);
        } catch (Exception e) {
            mGetHelpCallBack.onGetFailed();
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onfailure(Object result) {
        ToastUtil.showToast("获取帮助信息错误", mContext);
        mGetHelpCallBack.onGetFailed();
    }

    @Override
    public Object doInBackground() {
        return null;
    }

    @Override
    public void onCancle(Object result) {

    }


}
