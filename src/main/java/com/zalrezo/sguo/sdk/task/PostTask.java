/*
 * Posts a parameter list through an InfoRequest on the worker thread and passes the returned
 * string, or the SdkException, to the callback on the main thread. doRequest records the outcome
 * in output or error and returns a Boolean that onPostExecute uses to choose which one to send.
 * Nothing here checks for cancellation; only a null callback keeps the result from being reported.
 */
package com.zalrezo.sguo.sdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.request.InfoRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public final class PostTask extends AsyncTask {
	private Context mContext;
	private String output;
	private SdkException error;
	private List<NameValuePair> params;
	private RequestCallBack callback;
	private boolean cancelled = false;

	public PostTask(List<NameValuePair> list, RequestCallBack requestCallBack,
			Context context) {
		this.params = list;
		this.callback = requestCallBack;
		this.mContext = context;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		return doRequest();
	}

	/**
	 * Only a SdkException marks failure, and that instance is what onfailure receives.
	 */
	private Boolean doRequest() {
		boolean isSuccess = true;
		InfoRequest request;
		try {
			request = new InfoRequest(mContext);
			output = request.submit(params);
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
		// With a null callback the post is still sent and only the report is dropped.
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
