/*
 * Posts a parameter list through a RegisterRequest keyed by mode while a wait dialog is shown,
 * then reports the returned string or the SdkException to the callback. onPreExecute opens the
 * dialog on the main thread and attaches an OnDismissHandler, which writes the package-visible
 * cancelled flag that onPostExecute checks. setMode has to be called before execute, because
 * doRequest reads mode on the worker thread and otherwise passes null to setKey.
 */
package com.zalrezo.sguo.sdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.base.LoadingDialog;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.request.RegisterRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public final class DialogPostTask extends AsyncTask {
	private Context mContext;
	private String output;
	private SdkException error;
	private List<NameValuePair> params;
	private RequestCallBack callback;
	/**
	 * This field is package-private so that OnDismissHandler can set it; no method here resets it
	 * to false.
	 */
	boolean cancelled = false;
	private LoadingDialog dialog = null;
	private String mode;

	public DialogPostTask(List<NameValuePair> parms,
			RequestCallBack requestCallBack, Context context) {
		this.params = parms;
		this.callback = requestCallBack;
		this.mContext = context;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		return doRequest();
	}

	private Boolean doRequest() {
		boolean isSuccess = true;
		RegisterRequest request;
		try {
			request = new RegisterRequest(mContext);
			request.setKey(mode);
			// Success only means submit did not throw; the returned string is passed on without
			// inspection.
			output = request.submit(params);
			isSuccess = true;
		} catch (SdkException e) {
			error = e;
			isSuccess = false;
		}

		return Boolean.valueOf(isSuccess);
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	protected void onPostExecute(Object obj) {
		Boolean succeed = (Boolean) obj;
		super.onPostExecute(succeed);
		if (!this.cancelled && this.callback != null) {
			if (succeed) {
				this.callback.onSuccess(this.output);
			} else {
				this.callback.onfailure(error);
			}
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
		DialogManager2 dialogManager2 = DialogManager2.getInstance();
		String registerMsg = ResourceHelper.getInstance(mContext).getString(
				"cyjh_msg_onregistering");
		// The returned dialog is kept in the dialog field so that the dismiss listener can be
		// attached to it.
		dialog = dialogManager2.showWaitDialog(mContext);
		// Dismissing the wait dialog suppresses the callback
		dialog.setOnDismissListener(new OnDismissHandler(this));
	}

}
