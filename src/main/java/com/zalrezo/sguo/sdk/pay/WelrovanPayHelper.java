/*
 * Starts a WxPayOrderTask for the given pay data, using the activity passed in at construction.
 */
package com.zalrezo.sguo.sdk.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.zalrezo.sguo.sdk.task.WxPayOrderTask;
import com.zalrezo.sguo.sdk.util.Utils;

/**
 * 微信支付（蓝讯聚合支付）：用充值接口返回的加密支付数据下单并打开支付页面
 */
public class WelrovanPayHelper {
	private Activity activity;

	public WelrovanPayHelper(Activity activity) {
		this.activity = activity;
	}

	public void pay(String payData) {
		WxPayOrderTask task = new WxPayOrderTask(activity, payData);
		// On Honeycomb and later the task runs on the shared thread pool rather than the serial
		// executor; earlier versions call execute.
		if (Utils.hasHoneycomb()) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}
}
