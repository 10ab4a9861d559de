/*
 * Steps CallbackAsyncTask drives: UI-thread setup, background work that may throw SdkException,
 * then at most one outcome call.
 */
package com.zalrezo.sguo.sdk.base;

import com.telrotix.supersdk.dialog.SdkException;

public interface TaskCallback {
	public void onPreExecute();
	
	public Object doInBackground() throws SdkException;
	
	public void onSuccess(Object obj);
	
	public void onfailure(Object obj);
	
	
	public void onCancle(Object obj);
}
