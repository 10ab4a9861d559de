/*
 * Posts params through a TimeoutPostRequest on a background thread and, if a callback was given,
 * passes it the response or the caught SdkException on the main thread.
 */
package com.telrotix.supersdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.callback.SGRequestCallBack;
import com.telrotix.supersdk.dialog.SdkException;
import com.telrotix.supersdk.request2.TimeoutPostRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public final class ParamsPostTask extends AsyncTask {

	private boolean cancelled = false;

	private String response;

	private SGRequestCallBack callback;

	private SdkException requestError;

	private List<NameValuePair> params;

	private boolean appendParams = true;

	private Context mContext;

	public ParamsPostTask(List<NameValuePair> params,
			SGRequestCallBack callback, Context context, boolean flag) {
		this.params = params;
		this.callback = callback;
		// appendParams is false for every instance, so request() always copies params into
		// request.params.
		this.appendParams = false;
		this.mContext = context;
	}

	private Boolean request() {
		try {
			TimeoutPostRequest request = new TimeoutPostRequest(mContext);
			// params are both added to request.params and passed to requestWith; a null list makes
			// addAll throw a NullPointerException, which is not caught here.
			if (!appendParams) {
				request.params.addAll(params);
			}
			response = request.requestWith(params);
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
		if (callback != null) {
			if (flag) {
				callback.onSuccess(response);
			} else {
				callback.onfailure(requestError);
			}
		}
	}
}
