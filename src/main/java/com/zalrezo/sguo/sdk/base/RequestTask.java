/*
 * Runs one NetRequest.postWithParams call on an AsyncTask and reports the reply to a
 * RequestCallBack on the UI thread. The constructors store the request inputs. runRequest checks
 * the cancel flag and the network, posts, and records the reply or SdkException in fields along
 * with an integer code. onPostExecute maps that code to onSuccess, onfailure or onCancle. It
 * mirrors CallbackAsyncTask, with a fixed network request in place of a caller-supplied background
 * step.
 */
package com.zalrezo.sguo.sdk.base;

import com.telrotix.supersdk.dialog.SdkException;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 异步任务请求
 * 
 *
 */
public final class RequestTask extends
		AsyncTask{
	private RequestCallBack callback;
	private List<NameValuePair> params,dataParams;
	/**
	 * result starts empty and is overwritten only on success, so onSuccess gets the reply string
	 * exactly as doPost returned it.
	 */
	private String result = "", addressKey;
	private Context mContext;
	private SdkException error;
	private boolean cancelled = false,withSign,ucMode;

	public RequestTask(List<NameValuePair> params,
			List<NameValuePair> dataParams, RequestCallBack callback,
			Context context, String addressKey, boolean withSign, boolean ucMode) {
		this.callback = callback;
		this.mContext = context;
		this.addressKey = addressKey;
		this.params = params;
		this.dataParams = dataParams;
		this.withSign = withSign;
		this.ucMode = ucMode;
	}

	/**
	 * This constructor signs regardless of its withSign argument and leaves dataParams null and
	 * ucMode false, so postWithParams adds only the SourceIdentity field.
	 */
	public RequestTask(List<NameValuePair> params,
			RequestCallBack callback, Context context, String addressKey, boolean withSign) {
		this.callback = callback;
		this.mContext = context;
		this.addressKey = addressKey;
		this.params = params;
		this.withSign = true;
	}

	/**
	 * Uses the same codes as CallbackAsyncTask: 0 means result holds the reply, 1 means error
	 * holds the SdkException (timeouts included), 2 means cancelled or no network.
	 */
	private Integer runRequest() {
		Integer resultCode = null;
		if (cancelled) {
			resultCode = 2;
		} else {
			if (!CheckUtil.checkNetworkConnection(mContext)) {
				ToastUtil.showToast(ResourceHelper.getInstance(mContext)
						.getString("cyjh_net_noconnect"), mContext);
				resultCode = 2;
			} else {
				try {
					// A new NetRequest starts with an empty params list, and the caller's list is
					// copied into it by addAll, so sorting and escaping do not touch the caller's
					// list.
					result = new NetRequest(mContext, addressKey, ucMode)
							.postWithParams(params, dataParams, withSign);
					resultCode = 0;
				} catch (SdkException e) {
					error = e;
					resultCode = 1;
				}

			}
		}
		return resultCode;
	}

	@Override
	protected final Object doInBackground(Object[] arg0) {
		return runRequest();
	}

	public final void onCancel() {
		// Setting the flag before cancel(true) makes a runRequest that has not yet started return
		// code 2 without posting.
		cancelled = true;
		this.cancel(true);
	}

	@Override
	protected final void onCancelled() {
		cancelled = true;
		super.onCancelled();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected final void onCancelled(Object result) {
		cancelled = true;
		super.onCancelled((Integer) result);
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Integer) result);
		// Code 0 passes the reply string, 1 the stored SdkException, and 2 a null argument.
		switch ((Integer) result) {
		case 0:
			callback.onSuccess(this.result);
			break;
		case 1:
			callback.onfailure(error);
			break;
		case 2:
			callback.onCancle(null);
			break;
		}
	}
}
