/*
 * Requests a code from the server with a StringFetchTask. When the reply is signed correctly and
 * reports code 1, it decodes the data with DesUtil and hands the "code" field to
 * DialogManager2.updateValidation. A failed signature check shows a toast. Other problems, such as
 * a parse error or a missing field, are only logged, and cancellation or failure does nothing.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;

import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.task.StringFetchTask;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.telrotix.supersdk.utils.DesUtil;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * 获取code的结果回调处理
 */
public final class CodeFetchCallback extends ResultHandler implements
        RequestCallBack {

    public CodeFetchCallback(Context context) {
        super(context);
    }

    @Override
    public Object doInBackground() {

        return null;
    }

    public void fetchCode() {
        StringFetchTask task = new StringFetchTask(this, mContext);
        task.execute();
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onSuccess(Object o) {
        String jsonResponse = (String) o;
        ObjectMapper mapper = new ObjectMapper();
        try {
            // The raw JSON string is mapped onto ResultWrapper with Jackson before any check, so
            // malformed input ends in the catch below.
            ResultWrapper wrapper = mapper.readValue(jsonResponse.getBytes(),
                    ResultWrapper.class);
            boolean checkStatus = HttpToolkit.checkSign(wrapper, mContext);
            if (!checkStatus) { // http 安全校验码校验
                ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
                        "cyjh_msg_data_check_err"), mContext);
            } else if (wrapper.getCode() == 1) {
                JSONObject jo = new JSONObject(DesUtil.decode(wrapper.getData().toString()));
                String code = jo.getString("code");
                DialogManager2.updateValidation(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }

    }

    @Override
    public void onCancle(Object o) {

    }

    @Override
    public void onfailure(Object o) {

    }
}
