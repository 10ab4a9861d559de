/*
 * Wraps one ListPostRequest in an AsyncTask. doInBackground sends it on a worker thread and
 * returns a Boolean, and onPostExecute, on the main thread, uses that Boolean to choose between
 * response and requestError. As with any AsyncTask, an instance can be executed only once.
 */
package com.telrotix.supersdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.callback.SGRequestCallBack;
import com.telrotix.supersdk.dialog.SdkException;
import com.telrotix.supersdk.request2.ListPostRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts params and gameserver through a ListPostRequest, then gives the callback the response
 * or the caught SdkException on the main thread.
 */
public final class ServerTask extends AsyncTask {

	private boolean cancelled = false;

	private String response;

	private SGRequestCallBack callback;

	private SdkException requestError;

	private List<NameValuePair> params;

	private Context mContext;

	private String gameserver;

	public ServerTask(List<NameValuePair> params, String gameserver,
			SGRequestCallBack callback, Context context) {
		this.params = params;
		this.callback = callback;
		this.gameserver = gameserver;
		this.mContext = context;
	}

	/**
	 * true means response holds the server reply; false means requestError holds the SdkException.
	 * Exceptions of other types are not caught.
	 */
	private Boolean request() {
		try {
			ListPostRequest listRequest = new ListPostRequest(mContext);
			// Set before requestWith so that this request sends gameserver.
			listRequest.setGameserver(gameserver);
			response = listRequest.requestWith(params);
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
		// A null callback is allowed, and the result is then dropped.
		if (callback != null) {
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
