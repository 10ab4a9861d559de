// Stand-in for the welrovan pay SDK's app pay page com.welrovan.pay.activity.AppPayDialogView
// (outside SDK; an Activity, to be declared in the manifest). Answers as WapPayWebView does.
package com.welrovan.pay.activity;

import android.app.Activity;

public class AppPayDialogView extends WapPayWebView {

	public static void startActivity(Activity activity, String codeImgUrl, String tokenId, String outTradeNo,
			String myOrderNo) {
		open(activity, AppPayDialogView.class, codeImgUrl, tokenId, outTradeNo, myOrderNo);
	}
}
