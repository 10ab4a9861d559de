/*
 * Sends the given name-value pairs through NoticeRequest on a background thread and reports on the
 * main thread. The raw response string goes to onSuccess and a SdkException goes to onfailure.
 */
package com.zalrezo.sguo.sdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.request.NoticeRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 拉取用户消息列表（NoticeRequest），把返回的字符串交给回调
 */
public final class UserMsgTask extends AsyncTask {
	private Context mContext;
	private String output;
	private SdkException error;
	private List<NameValuePair> params;
	private RequestCallBack callback;

	public UserMsgTask(List<NameValuePair> list,
			RequestCallBack requestCallBack, Context context) {
		this.params = list;
		this.callback = requestCallBack;
		this.mContext = context;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		try {
			// The Boolean result tells onPostExecute which field to deliver: output or error.
			output = new NoticeRequest(mContext).submit(params);
			return Boolean.TRUE;
		} catch (SdkException e) {
			error = e;
			return Boolean.FALSE;
		}
	}

	@Override
	protected void onPostExecute(Object obj) {
		super.onPostExecute(obj);
		// With a null callback the result is dropped.
		if (this.callback != null) {
			if ((Boolean) obj) {
				this.callback.onSuccess(this.output);
			} else {
				this.callback.onfailure(this.error);
			}
		}
	}
}
