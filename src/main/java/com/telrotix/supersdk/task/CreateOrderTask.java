/*
 * Sends payParams through a PayRequest on a background thread, then on the main thread gives the
 * callback the response text or the SdkException that stopped the request.
 */
package com.telrotix.supersdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.callback.SGRequestCallBack;
import com.telrotix.supersdk.dialog.SdkException;
import com.telrotix.supersdk.request2.PayRequest;
import com.beltato.supersdk.model.params.PayParams;

public final class CreateOrderTask extends AsyncTask {

	private String result = "";

	private SGRequestCallBack callback;

	private SdkException requestError;

	private Context mContext;

	private PayParams payParams;

	public CreateOrderTask(SGRequestCallBack callback, Context context,
			PayParams payParams) {
		this.callback = callback;
		this.mContext = context;
		this.payParams = payParams;
	}

	/**
	 * The Boolean returned here travels through doInBackground to onPostExecute and picks which of
	 * result or requestError goes to the callback.
	 */
	private Boolean request() {
		try {
			PayRequest payRequest = new PayRequest(mContext);
			result = payRequest.requestWith(payParams);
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
		// callback is used without a null check, so it must be non-null.
		if (flag) {
			callback.onSuccess(this.result);
		} else {
			callback.onfailure(requestError);
		}
	}
}
