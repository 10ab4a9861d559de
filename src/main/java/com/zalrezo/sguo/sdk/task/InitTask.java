/*
 * Runs a DetailRequest with no parameter list on the worker thread and reports its string result,
 * or the SdkException it threw, to the callback on the main thread. doRequest stores the outcome
 * in output or error, and onPostExecute reads it after doInBackground completes.
 */
package com.zalrezo.sguo.sdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.request.DetailRequest;

public final class InitTask extends AsyncTask {
	private Context mContext;
	private String output;
	private SdkException error;
	private boolean cancelled = false;
	private RequestCallBack callback;

	public InitTask(RequestCallBack requestCallBack, Context context) {
		this.callback = requestCallBack;
		this.mContext = context;
	}

	protected final Object doInBackground(Object[] objects) {
		return doRequest();
	}

	/**
	 * Only a SdkException marks failure, and that instance is what onfailure receives.
	 */
	private Boolean doRequest() {
		boolean isSuccess = true;
		DetailRequest request;
		try {
			request = new DetailRequest(mContext);
			output = request.submit(null);
			isSuccess = true;
		} catch (SdkException e) {
			error = e;
			isSuccess = false;
		}
		return Boolean.valueOf(isSuccess);
	}

	protected void onPostExecute(Object obj) {
		Boolean successed = (Boolean) obj;
		super.onPostExecute(successed);
		// With a null callback the result is discarded after the request has already run.
		if (this.callback != null) {
			if (successed) {
				this.callback.onSuccess(this.output);
			} else {
				this.callback.onfailure(this.error);
			}
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}
}
