// Stand-in for the welrovan pay SDK's com.welrovan.pay.activity.PayPlugin (outside SDK): its entry
// for a WAP pay, and the test switch for the pay page's answer. The pay page (WapPayWebView or
// AppPayDialogView) answers unpaid ("NOPAY") unless a test's own call, setNextResult("success"),
// makes the next pay succeed; any other string is a failed pay.
package com.welrovan.pay.activity;

import android.app.Activity;

import com.welrovan.pay.MainApplication;
import com.welrovan.pay.bean.RequestMsg;
import com.welrovan.pay.utils.PayDialogInfo;

public class PayPlugin {

	private static final String UNPAID = "NOPAY";
	private static String nextResult = UNPAID;

	/** Test switch: the resultCode the next pay page returns ("success" = paid); used once. */
	public static synchronized void setNextResult(String resultCode) {
		nextResult = resultCode;
	}

	static synchronized String takeNextResult() {
		String result = nextResult;
		nextResult = UNPAID;
		return result;
	}

	/** An order placed by bank code for WeChat is paid through WeChat's WAP page. */
	public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
		if (MainApplication.PAY_WX_BACODE_APP.equalsIgnoreCase(msg.getTradeType())) {
			msg.setTradeType(MainApplication.PAY_WX_APP);
		}
		new PayDialogInfo(activity).unifiedH5Pay(msg);
	}
}
