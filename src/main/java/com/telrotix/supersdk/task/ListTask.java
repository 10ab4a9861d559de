/*
 * Sends the given params through a TimeoutGetRequest on a background thread; on the main thread
 * the callback then gets the response text or the SdkException the request threw.
 */
package com.telrotix.supersdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.callback.SGRequestCallBack;
import com.telrotix.supersdk.dialog.SdkException;
import com.telrotix.supersdk.request2.TimeoutGetRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public final class ListTask extends AsyncTask {

	private String result = "";

	private SGRequestCallBack callback;

	private SdkException requestError;

	private Context mContext;

	private List<NameValuePair> params;

	public ListTask(List<NameValuePair> params, SGRequestCallBack callback,
			Context context) {
		this.callback = callback;
		this.mContext = context;
		this.params = params;
	}

	/**
	 * true means result holds the response; false means requestError holds the SdkException. Other
	 * exceptions are not caught.
	 */
	private Boolean request() {
		try {
			TimeoutGetRequest getRequest = new TimeoutGetRequest(mContext);
			result = getRequest.requestWith(params);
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
		// callback must be non-null, as it is called without a check.
		if (flag) {
			callback.onSuccess(this.result);
		} else {
			callback.onfailure(requestError);
		}
	}
}
