// Stand-in for Alipay's app-pay SDK class com.alipay.sdk.app.PayTask (outside SDK, not served by a
// registry here). It opens no cashier: each pay answers unpaid (resultStatus "6001", the user left
// the cashier) unless a test's own call, setNextResult("9000"), makes the next pay succeed. An empty
// order string answers "4000" (the order failed). Only the members the pay centre calls.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

	private static final String UNPAID = "6001";
	private static String nextResult = UNPAID;

	/** Test switch: the resultStatus the next pay answers ("9000" = paid); used once. */
	public static synchronized void setNextResult(String resultStatus) {
		nextResult = resultStatus;
	}

	private static synchronized String takeNextResult() {
		String status = nextResult;
		nextResult = UNPAID;
		return status;
	}

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/** Blocking; returns {resultStatus, result, memo}. */
	public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
		String status = orderInfo == null || orderInfo.length() == 0 ? "4000" : takeNextResult();
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", status);
		result.put("result", "9000".equals(status) ? orderInfo : "");
		result.put("memo", UNPAID.equals(status) ? "用户中途取消" : "4000".equals(status) ? "订单支付失败" : "");
		Log.i("PayTask", activity.getClass().getSimpleName() + " pay -> " + result);
		return result;
	}

	/** The older form: "resultStatus={..};memo={..};result={..}". */
	public String pay(String orderInfo) {
		Map<String, String> r = payV2(orderInfo, true);
		return "resultStatus={" + r.get("resultStatus") + "};memo={" + r.get("memo") + "};result={" + r.get("result")
				+ "}";
	}
}
