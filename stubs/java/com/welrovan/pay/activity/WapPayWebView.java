// Stand-in for the welrovan pay SDK's pay page com.welrovan.pay.activity.WapPayWebView (outside SDK;
// an Activity, to be declared in the manifest). It loads no page: it answers at once with the
// result PayPlugin's test switch gives (unpaid "NOPAY" by default) and finishes, returning to the
// activity that started it the extras resultCode, myorderno and orderno (the merchant's order).
package com.welrovan.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class WapPayWebView extends Activity {

	static final int REQUEST_CODE = 0x7e1;

	public static void startActivity(Activity activity, String codeImgUrl, String tokenId, String outTradeNo,
			String myOrderNo) {
		open(activity, WapPayWebView.class, codeImgUrl, tokenId, outTradeNo, myOrderNo);
	}

	static void open(Activity activity, Class<?> page, String codeImgUrl, String tokenId, String outTradeNo,
			String myOrderNo) {
		Intent intent = new Intent(activity, page);
		intent.putExtra("codeimgurl", codeImgUrl);
		intent.putExtra("tokenid", tokenId);
		intent.putExtra("orderno", outTradeNo);
		intent.putExtra("myorderno", myOrderNo);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("resultCode", PayPlugin.takeNextResult());
		data.putExtra("myorderno", getIntent().getStringExtra("myorderno"));
		data.putExtra("orderno", getIntent().getStringExtra("orderno"));
		Log.i("WapPayWebView", getIntent().getStringExtra("codeimgurl") + " -> " + data.getExtras());
		// Not RESULT_OK (-1) or 9: the pay centre reads those two as voucher results.
		setResult(RESULT_FIRST_USER, data);
		finish();
	}
}
