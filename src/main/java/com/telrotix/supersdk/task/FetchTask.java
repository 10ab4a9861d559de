/*
 * Runs a GetRequest with no parameters on a background thread and reports to the callback on the
 * main thread, passing the response text on success or the caught SdkException on failure.
 */
package com.telrotix.supersdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.callback.SGRequestCallBack;
import com.telrotix.supersdk.dialog.SdkException;
import com.telrotix.supersdk.request2.GetRequest;

public final class FetchTask extends AsyncTask {

	private String result = "";

	private SGRequestCallBack callback;

	private SdkException requestError;

	private Context mContext;

	public FetchTask(SGRequestCallBack callback, Context context) {
		this.callback = callback;
		this.mContext = context;
	}

	/**
	 * Only an SdkException is turned into a false result.
	 */
	private Boolean request() {
		try {
			GetRequest getRequest = new GetRequest(mContext);
			result = getRequest.requestWith(null);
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
		// callback must be non-null; both branches call it without a check.
		if (flag) {
			callback.onSuccess(this.result);
		} else {
			callback.onfailure(requestError);
		}
	}
}
