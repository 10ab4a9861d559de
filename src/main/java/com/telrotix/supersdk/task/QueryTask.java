/*
 * Runs a NetAddressRequest with no parameters on a background thread and reports on the main
 * thread: onSuccess with the response text, or onfailure with the caught SdkException.
 */
package com.telrotix.supersdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.callback.SGRequestCallBack;
import com.telrotix.supersdk.dialog.SdkException;
import com.telrotix.supersdk.request2.NetAddressRequest;

public final class QueryTask extends AsyncTask {

	private String result = "";

	private SGRequestCallBack callback;

	private SdkException requestError;

	private Context mContext;

	public QueryTask(SGRequestCallBack callback, Context context) {
		this.callback = callback;
		this.mContext = context;
	}

	/**
	 * Returns false only for an SdkException, which it keeps in requestError for onPostExecute;
	 * any other exception escapes doInBackground.
	 */
	private Boolean request() {
		try {
			NetAddressRequest netAddressRequest = new NetAddressRequest(
					mContext);
			result = netAddressRequest.requestWith(null);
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
		// callback is called without a null check.
		if (flag) {
			callback.onSuccess(this.result);
		} else {
			callback.onfailure(requestError);
		}
	}
}
