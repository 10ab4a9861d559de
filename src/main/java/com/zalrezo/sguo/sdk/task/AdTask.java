/*
 * Runs a ListResultRequest off the main thread and turns its ResultWrapper into a success or
 * failure callback. doRequest leaves its outcome in the response and error fields, and
 * onPostExecute reads them on the main thread after doInBackground returns, so those fields are
 * the only link between the two steps. Only a wrapper code of 1 counts as success; any other code,
 * or a thrown SdkException, becomes the error passed to onfailure.
 */
package com.zalrezo.sguo.sdk.task;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.request.ListResultRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Reports an advert click to endpoint key 63 with four form fields and hands the wrapped response
 * to the callback.
 */
public final class AdTask extends AsyncTask {
	private Context mContext;
	private RequestCallBack callback;
	private SdkException error;
	/**
	 * Both onCancelled overloads set this flag. doRequest reads it before sending, and
	 * onPostExecute reads it before calling back.
	 */
	private boolean cancelled = false;
	private String cpType;
	private String adType;
	private String pid;
	private String adid;
	private ResultWrapper response;

	public AdTask(RequestCallBack requestCallBack, Context context,
			String cpTypeStr, String adidStr, String pidStr, String adTypeStr) {
		this.callback = requestCallBack;
		this.mContext = context;
		this.cpType = cpTypeStr;
		this.adid = adidStr;
		this.pid = pidStr;
		this.adType = adTypeStr;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		return this.doRequest();
	}

	private Boolean doRequest() {
		boolean isSuccess = true;
		// An already cancelled task skips the network call. The true it returns never reaches the
		// callback, because the same flag also stops onPostExecute from calling back.
		if (this.cancelled) {
			return true;
		}

		ListResultRequest request;
		try {
			request = new ListResultRequest(mContext);
			List<NameValuePair> parm = new ArrayList<NameValuePair>();
			parm.add(new BasicNameValuePair("cptype", cpType));
			parm.add(new BasicNameValuePair("adid", adid));
			parm.add(new BasicNameValuePair("adtype", adType));
			parm.add(new BasicNameValuePair("pid", pid));
			response = request.submit(parm);
			// A code of 1 is success; for example, code 0 builds an SdkException from getMsg, so
			// onfailure still receives an error object.
			if (response.getCode() == 1)
				isSuccess = true;
			else {
				isSuccess = false;
				error = new SdkException(response.getMsg());
			}
		} catch (SdkException e) {
			error = e;
			isSuccess = false;
		}

		return Boolean.valueOf(isSuccess);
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
				this.callback.onSuccess(this.response);
			} else {
				this.callback.onfailure(error);
			}
		}
	}

}
