/*
 * Posts a parameter list through a KeyedListRequest keyed by mode, which starts as "1" unless
 * setMode changes it, and reports the returned string or SdkException to the callback. The
 * cancelled flag can be raised three ways: by setCancelled from the caller, or by either AsyncTask
 * onCancelled overload. A flag set before doRequest runs skips the request, and a flag set before
 * onPostExecute suppresses the callback.
 */
package com.zalrezo.sguo.sdk.task;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.request.KeyedListRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public final class ParamPostTask extends AsyncTask {
	private Context mContext;
	private String output;
	private SdkException error;
	private List<NameValuePair> params;
	private RequestCallBack callback;
	private boolean cancelled = false;
	private String mode = "1";

	public ParamPostTask(List<NameValuePair> list,
			RequestCallBack requestCallBack, Context context) {
		this.params = list;
		this.callback = requestCallBack;
		this.mContext = context;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		return doRequest();
	}

	private Boolean doRequest() {
		boolean isSuccess = true;
		if (cancelled) {
			return true;
		}
		KeyedListRequest request;

		try {
			request = new KeyedListRequest(mContext);
			// mode is read on the worker thread, so setMode must be called before execute to take
			// effect.
			request.setKey(mode);
			output = request.submit(params);
			isSuccess = true;
		} catch (SdkException e) {
			error = e;
			isSuccess = false;
		}

		return Boolean.valueOf(isSuccess);
	}

	/**
	 * Unlike onCancelled, this can also clear the flag, and it does not stop the AsyncTask itself.
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	protected void onCancelled() {
		this.cancelled = true;
		super.onCancelled();
	}

	@TargetApi(11)
	protected void onCancelled(Object obj) {
		this.cancelled = true;
		super.onCancelled((Boolean) obj);
	}

	protected void onPostExecute(Object obj) {
		Boolean successed = (Boolean) obj;
		super.onPostExecute(successed);

		if (!this.cancelled && this.callback != null) {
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
