/*
 * Runs an AuthUrlRequest on a background thread and hands the result to the callback on the main
 * thread: onSuccess with the response text, or onfailure with the caught SdkException.
 */
package com.telrotix.supersdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.callback.SGRequestCallBack;
import com.telrotix.supersdk.dialog.SdkException;
import com.telrotix.supersdk.request2.AuthUrlRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public final class AuthUrlTask extends AsyncTask {

	private String result = "";

	private SGRequestCallBack callback;

	private SdkException requestError;

	private Context mContext;

	public AuthUrlTask(List<NameValuePair> params, SGRequestCallBack callback,
			Context context) {
		this.callback = callback;
		this.mContext = context;
	}

	/**
	 * Returns true with result filled, or false with requestError set, and onPostExecute reads
	 * whichever field matches. Exceptions other than SdkException are not caught here.
	 */
	private Boolean request() {
		try {
			AuthUrlRequest serverRequest = new AuthUrlRequest(mContext);
			result = serverRequest.requestAuth();
			return true;
		} catch (SdkException e) {
			requestError = e;
		}
		return false;
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		return request();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean flag = (Boolean) result;
		super.onPostExecute(flag);
		if (flag) {
			callback.onSuccess(this.result);
		} else {
			callback.onfailure(requestError);
		}
	}
}
