/*
 * Sends params through a ListGetRequest tagged with the game id from OtherProxy on a background
 * thread, and passes the response or SdkException to the callback on the main thread. The
 * cancelled flag, set in both onCancelled callbacks, silences onPostExecute, and it makes
 * request() return early if it is set before the check.
 */
package com.telrotix.supersdk.task;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.telrotix.supersdk.proxy.OtherProxy;
import com.telrotix.supersdk.callback.SGRequestCallBack;
import com.telrotix.supersdk.dialog.SdkException;
import com.telrotix.supersdk.request2.ListGetRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public final class LoginTask extends AsyncTask {

	private boolean cancelled = false;

	private String response;

	private SGRequestCallBack callback;

	private SdkException requestError;

	private List<NameValuePair> params;

	private Context mContext;

	public LoginTask(List<NameValuePair> params, SGRequestCallBack callback,
			Context context) {
		this.params = params;
		this.callback = callback;
		this.mContext = context;
	}

	private Boolean request() {
		try {
			// Returns true without a network call; no callback follows, since the task is
			// cancelled.
			if (cancelled) {
				return true;
			}
			ListGetRequest getRequest = new ListGetRequest(mContext);
			getRequest.setGameid("");
			// This game id replaces the empty one set just above, before the request is sent.
			getRequest.setGameid(OtherProxy.getInstance().getGameId());
			response = getRequest.requestWith(params);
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
	protected final void onCancelled() {
		cancelled = true;
		super.onCancelled();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected final void onCancelled(Object obj) {
		Boolean flag = (Boolean) obj;
		cancelled = true;
		super.onCancelled(flag);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Boolean flag = (Boolean) obj;
		super.onPostExecute(flag);
		if (!cancelled && callback != null) {
			if (flag) {
				callback.onSuccess(response);
			} else {
				callback.onfailure(requestError);
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
