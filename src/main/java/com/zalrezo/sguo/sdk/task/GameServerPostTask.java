/*
 * Posts a parameter list through a PostListRequest aimed at the given game server value on the
 * worker thread, then reports the returned string or the SdkException to the callback on the main
 * thread. The server value is set on a fresh request before submit, so it applies to this one call
 * only. doRequest fills output and error, and onPostExecute reads them; for a given run, only the
 * one that matches the returned Boolean is meaningful.
 */
package com.zalrezo.sguo.sdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.request.PostListRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public final class GameServerPostTask extends AsyncTask {
	private Context mContext;
	private String output;
	private SdkException error;
	private List<NameValuePair> params;
	private RequestCallBack callback;
	private boolean cancelled = false;
	private String gameServer;

	public GameServerPostTask(List<NameValuePair> parms, String gameServer,
			RequestCallBack requestCallBack, Context context) {
		this.params = parms;
		this.callback = requestCallBack;
		this.mContext = context;
		this.gameServer = gameServer;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		return doRequest();
	}

	private Boolean doRequest() {
		boolean isSuccess = true;
		PostListRequest request;

		try {
			request = new PostListRequest(mContext);
			// This is set before submit so that the request is built against this server, and the
			// value is passed through as given.
			request.setGameserver(gameServer);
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
		// There is no cancellation check here, so any non-null callback gets the result once
		// onPostExecute runs.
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
