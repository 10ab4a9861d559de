/*
 * The background step stores the HelpRequest's string or its SdkException in fields. onPostExecute
 * reads those fields on the main thread to pick onSuccess or onfailure.
 */
package com.zalrezo.sguo.sdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.request.HelpRequest;

/**
 * Runs the help request with no parameters and reports the string result to the callback.
 */
public final class LoadTask extends AsyncTask {

	private RequestCallBack callBack;
	private Context context;
	private String result;
	private SdkException error;

	public LoadTask(RequestCallBack requestCallBack, Context context) {
		this.result = "";
		this.callBack = requestCallBack;
		this.context = context;
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		return doRequest();
	}

	private Boolean doRequest() {
		boolean isSuccessed = true;
		HelpRequest request;
		try {
			request = new HelpRequest(context);
			result = request.submit(null);
			isSuccessed = true;
		} catch (SdkException e) {
			error = e;
			isSuccessed = false;
		}
		return Boolean.valueOf(isSuccessed);
	}

	/**
	 * The parameter named result is the Boolean from doRequest, while this.result is the fetched
	 * string, so the two must not be confused.
	 */
	protected void onPostExecute(Object result) {
		Boolean successed = (Boolean) result;
		super.onPostExecute(successed);
		// With a null callback the outcome is dropped, even though the request has still been
		// sent.
		if (this.callBack != null) {
			if (successed) {
				this.callBack.onSuccess(this.result);
			} else {
				this.callBack.onfailure(this.error);
			}
		}
	}
}
