/*
 * Submits a PayOrder through a PayOrderRequest on the worker thread and reports the returned
 * string or SdkException to the callback, unless the task has been cancelled. onCancel is the
 * caller's way to stop the task: it raises the cancelled flag and calls cancel(true), which may
 * interrupt the worker thread. The onCancelled overloads raise the same flag when the platform
 * reports cancellation.
 */
package com.zalrezo.sguo.sdk.task;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.model.PayOrder;
import com.zalrezo.sguo.sdk.request.PayOrderRequest;

public final class PayOrderTask extends AsyncTask {
	private Context mContext;
	private RequestCallBack callback;
	private SdkException error;
	private String result;
	private boolean cancelled = false;
	private PayOrder payOrder;

	public PayOrderTask(RequestCallBack requestCallBack, Context context,
			PayOrder mpayOrder) {
		this.callback = requestCallBack;
		this.mContext = context;
		this.payOrder = mpayOrder;
	}

	protected final Object doInBackground(Object[] objects) {
		return doRequest();
	}

	private Boolean doRequest() {
		boolean isSuccess = true;
		PayOrderRequest request;
		try {
			request = new PayOrderRequest(mContext);
			// isSuccess stays at its initial true unless submit throws SdkException, so whatever
			// string submit returns counts as success.
			this.result = request.submit(payOrder);
		} catch (SdkException e) {
			error = e;
			isSuccess = false;
		}
		return Boolean.valueOf(isSuccess);
	}

	public void onCancel() {
		this.cancelled = true;
		cancel(true);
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
				this.callback.onSuccess(this.result);
			} else {
				this.callback.onfailure(this.error);
			}
		}

	}

}
