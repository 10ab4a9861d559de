/*
 * Submits one integer advert type through an AdTypeRequest on the worker thread and reports the
 * resulting ResultWrapper to a RequestCallBack on the main thread. doRequest stores the wrapper or
 * the SdkException in fields that onPostExecute reads afterwards. A wrapper code other than 1 is
 * handled like a thrown SdkException, with the wrapper's message as the error text. A set
 * cancelled flag skips both the request and the callback.
 */
package com.zalrezo.sguo.sdk.task;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.request.AdTypeRequest;

/**
 * Loads the advert list of one advert type and hands the wrapped response to the callback.
 */
public final class AdvertListTask extends AsyncTask {
	private Context mContext;
	private RequestCallBack callback;
	private SdkException error;
	private boolean cancelled = false;
	private int adType;
	private ResultWrapper response;

	public AdvertListTask(RequestCallBack requestCallBack, Context context,
			int adType) {
		this.callback = requestCallBack;
		this.mContext = context;
		this.adType = adType;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		return this.doRequest();
	}

	private Boolean doRequest() {
		boolean isSuccess = true;
		if (this.cancelled) {
			return true;
		}

		AdTypeRequest request;
		try {
			request = new AdTypeRequest(mContext);
			// adType is sent as its decimal string, so 3 becomes "3".
			response = request.submit(adType + "");
			// Only code 1 succeeds; any other value, say 2, sends onfailure an SdkException that
			// holds getMsg.
			if (response.getCode() == 1) {
				isSuccess = true;
			} else {
				isSuccess = false;
				error = new SdkException(response.getMsg());
			}
		} catch (SdkException e) {
			error = e;
			isSuccess = false;
		}

		return Boolean.valueOf(isSuccess);
	}

	/**
	 * Both overloads raise the flag, so it is set whichever one the platform invokes.
	 */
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
		Boolean success = (Boolean) obj;
		super.onPostExecute(success);

		if (!this.cancelled && this.callback != null) {
			if (success) {
				this.callback.onSuccess(this.response);
			} else {
				this.callback.onfailure(this.error);
			}
		}
	}

}
