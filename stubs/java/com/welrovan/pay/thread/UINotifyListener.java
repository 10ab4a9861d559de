// Stand-in for the welrovan pay SDK's com.welrovan.pay.thread.UINotifyListener (outside SDK): the
// listener OrderService reports a request to, in the order onPreExecute, onPostExecute, then
// onSucceed(result) or onError(message).
package com.welrovan.pay.thread;

public abstract class UINotifyListener {
	public void onPreExecute() {
	}

	public void onPostExecute() {
	}

	public void onError(Object object) {
	}

	public void onSucceed(Object object) {
	}
}
