/*
 * Five hooks around one request, with doInBackground returning its result as an Object.
 */
package com.zalrezo.sguo.sdk.callback;

/**
 * 网络请求回调：doInBackground 在工作线程执行，其余在主线程
 */
public interface RequestCallBack {
	public void onPreExecute();

	public Object doInBackground();

	public void onSuccess(Object obj);

	public void onfailure(Object obj);

	public void onCancle(Object obj);
}
