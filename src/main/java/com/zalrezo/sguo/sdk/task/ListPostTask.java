/*
 * Posts a parameter list through a PostParamsRequest on the worker thread and hands the returned
 * string, or the caught SdkException, to the callback on the main thread. doRequest writes output
 * or error, and onPostExecute reads whichever one matches the Boolean it returned. The list
 * reference is handed to submit as stored, so the caller should leave it unchanged while the task
 * runs.
 */
package com.zalrezo.sguo.sdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.request.PostParamsRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public final class ListPostTask extends AsyncTask {
	private Context mContext;
	private String output;
	private SdkException error;
	private List<NameValuePair> params;
	private RequestCallBack callback;
	private boolean cancelled = false;

	public ListPostTask(List<NameValuePair> list,
			RequestCallBack requestCallBack, Context context) {
		this.params = list;
		this.callback = requestCallBack;
		this.mContext = context;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		return doRequest();
	}

	/**
	 * A SdkException becomes the failure error, and other exceptions are not caught here.
	 */
	private Boolean doRequest() {
		boolean isSuccess = true;
		PostParamsRequest request;
		try {
			request = new PostParamsRequest(mContext);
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
		// Unlike the tasks that check a cancelled flag, this one calls a non-null callback every
		// time onPostExecute runs.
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
