/*
 * Handles order-service callbacks for one dialog and request pair. Before the request it shows the
 * loading dialog; on error it dismisses loading and posts `ErrorToastTask` to the UI thread. On
 * success it copies the returned trade number, checks the signature of the package named in
 * `onSucceed`, then opens a web-view or in-app pay screen depending on the order's app type.
 */
package com.welrovan.pay.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrovan.pay.activity.AppPayDialogView;
import com.welrovan.pay.activity.WapPayWebView;
import com.welrovan.pay.bean.OrderBena;
import com.welrovan.pay.bean.RequestMsg;
import com.welrovan.pay.thread.UINotifyListener;

final class QqPayListener extends UINotifyListener {

	private PayDialogInfo payDialog;
	private final RequestMsg requestMsg;

	QqPayListener(PayDialogInfo payDialog, RequestMsg msg) {
		this.payDialog = payDialog;
		this.requestMsg = msg;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		payDialog.showLoading(PayDialogInfo.getActivity(payDialog), true, "请稍候，正在请求微信支付..");
	}

	@Override
	public void onPostExecute() {
		super.onPostExecute();
	}

	@Override
	public void onError(Object object) {
		super.onError(object);
		payDialog.dismissMyLoading();
		if (object != null) {
			Activity activity = PayDialogInfo.getActivity(payDialog);
			// `runOnUiThread` shows the toast on the UI thread whatever thread delivers this
			// callback; a null error object shows nothing.
			activity.runOnUiThread(new ErrorToastTask(this, object));
		}
	}

	@SuppressLint("ShowToast")
	@Override
	public void onSucceed(Object object) {
		// Assumes the result is an `OrderBena` or null; any other type throws `ClassCastException`
		// here.
		OrderBena orderBean = (OrderBena) object;
		payDialog.dismissMyLoading();
		if (orderBean != null) {
			// An empty or null trade number from the server leaves the request's existing value in
			// place.
			if (!TextUtils.isEmpty(orderBean.getOutTradeNo()))
				requestMsg.setOutTradeNo(orderBean.getOutTradeNo());
			// The certificate constant is chosen by the request's trade type, not by the package
			// name passed here.
			if (PayDialogInfo.checkAppSignature(PayDialogInfo.getActivity(payDialog), requestMsg.getTradeType(),
					"com.tencent.mobileqq")) {
				// 判断是否为wap支付
				if (orderBean.getAppType().equalsIgnoreCase("wap")) {
					WapPayWebView.startActivity(PayDialogInfo.getActivity(payDialog), orderBean.getcodeimgurl(),
							requestMsg.getTokenId(), requestMsg.getOutTradeNo(), requestMsg.getmyOrderno());
				} else if (orderBean.getAppType().equalsIgnoreCase("app")) {
					AppPayDialogView.startActivity(PayDialogInfo.getActivity(payDialog), orderBean.getcodeimgurl(),
							requestMsg.getTokenId(), requestMsg.getOutTradeNo(), requestMsg.getmyOrderno());
				} else {
					Toast.makeText(PayDialogInfo.getActivity(payDialog), "支付类型不正确", Toast.LENGTH_SHORT).show();
				}

			} else {
				// Reached both when the package is absent and when it is installed but no
				// certificate matches.
				Toast.makeText(PayDialogInfo.getActivity(payDialog), "手机没有安装，请先安装QQ", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Lets `ErrorToastTask` reach the dialog, and through it the activity, from a listener.
	 */
	static PayDialogInfo getPayDialog(QqPayListener listener) {
		return listener.payDialog;
	}
}
