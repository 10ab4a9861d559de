/*
 * Runs a caller-supplied TaskCallback's background work on an AsyncTask and reports the outcome
 * back on the UI thread. onPreExecute forwards to the callback. runTask checks the cancel flag and
 * the network, then calls callback.doInBackground and stores its result or SdkException in fields,
 * returning an integer code. onPostExecute reads that code and the stored fields to call
 * onSuccess, onfailure or onCancle. The cancelled flag is shared between onCancel and the
 * AsyncTask cancel hooks.
 */
package com.zalrezo.sguo.sdk.base;

import com.telrotix.supersdk.dialog.SdkException;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;

/**
 * 异步任务回调
 */
public final class CallbackAsyncTask extends AsyncTask{
	private TaskCallback callback;
	/**
	 * Set by runTask and read by onPostExecute; stays null when callback is null, so onSuccess
	 * then receives null.
	 */
	private Object result;
	private SdkException error;
	private Context mContext;
	private boolean cancelled = false;

	public CallbackAsyncTask(TaskCallback taskCallback, Context context) {
		callback = taskCallback;
		mContext=context;
	}

	/**
	 * Result codes for onPostExecute: 0 is success, 1 is a SdkException from the callback, 2 is
	 * cancelled or no network. Other exception types are not caught here.
	 */
	private Integer runTask() {
		Integer resultCode = null;
		try {
			if (cancelled) {
				resultCode = 2;
			} else {
				if (!CheckUtil.checkNetworkConnection(mContext)) {
					ToastUtil.showToast(ResourceHelper.getInstance(mContext)
							.getString("cyjh_net_noconnect"), mContext);
					resultCode = 2;
				} else {
					if (callback != null) {
						result = callback.doInBackground();
					}
					resultCode = 0;
				}
			}
		} catch (SdkException e) {
			error = e;
			resultCode = 1;
		}
		return resultCode;
	}

	@Override
	protected final Object doInBackground(Object[] arg0) {
		return runTask();
	}

	public final void onCancel() {
		// Setting the flag before cancel(true) lets a runTask that has not yet started return code
		// 2 instead of running the callback.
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
		// Code 0 passes the stored result, 1 the stored error, and 2 a null argument.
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

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (callback != null) {
			callback.onPreExecute();
		}
	}
}
