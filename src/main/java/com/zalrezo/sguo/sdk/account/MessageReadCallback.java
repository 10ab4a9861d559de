/*
 * Marks one user message as read on the server and, once the reply passes its checks, flips that
 * message's status in the adapter so the list redraws. markRead stores the adapter and row index
 * in fields for onSuccess to use, so only the latest call's target is remembered. If a reply
 * arrives after a second markRead on the same instance, it updates the second row.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;

import com.zalrezo.sguo.sdk.adapter.UserMsgAdapter;
import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.task.ListPostTask;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 消息标记已读的回调处理
 */
public final class MessageReadCallback extends ResultHandler implements RequestCallBack {

    private int position;
    private UserMsgAdapter adapter;

    public MessageReadCallback(Context context) {
        super(context);
    }

    public final void markRead(String msgId,UserMsgAdapter adapter,int position) {
        this.adapter = adapter;
        this.position=position;
        List<NameValuePair> data = new ArrayList<NameValuePair>();
        // msgtype is always sent as 1; the message id is the only field that varies between calls.
        data.add(new BasicNameValuePair("msgtype", "1"));
        data.add(new BasicNameValuePair("msgid", msgId));
        ListPostTask markReadTask = new ListPostTask(data, this,
                mContext);
        markReadTask.execute();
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
        ResultWrapper resultWrapper = HttpToolkit
                .dataSwitch((String) o, null);
        // The inherited checkResponse result gates the signature check, and both must pass before
        // the list is touched.
        if (checkResponse(resultWrapper)) {
            boolean isCheck = HttpToolkit.checkSign(resultWrapper, mContext);
            if (isCheck) {
                // Status 1 marks the row read locally, and the stored index must still be valid in
                // the adapter's current list.
                adapter.getData().get(position).setMstatus(1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCancle(Object o) {

    }

    @Override
    public void onfailure(Object o) {
        ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
                "cyjh_msg_response_data_err"), mContext);
    }
}
