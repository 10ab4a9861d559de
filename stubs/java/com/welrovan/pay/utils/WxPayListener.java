// Stand-in for the welrovan pay SDK's com.welrovan.pay.utils.WxPayListener (outside SDK): like
// QqPayListener, but it checks only that WeChat is installed (PayDialogInfo.isPayAppInstalled), then
// opens the pay page for the reply. ZfbPayListener is the same for Alipay.
package com.welrovan.pay.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrovan.pay.activity.AppPayDialogView;
import com.welrovan.pay.activity.WapPayWebView;
import com.welrovan.pay.bean.OrderBena;
import com.welrovan.pay.bean.RequestMsg;
import com.welrovan.pay.thread.UINotifyListener;

class WxPayListener extends UINotifyListener {

	private final PayDialogInfo payDialog;
	private final RequestMsg requestMsg;
	private final String appName;

	WxPayListener(PayDialogInfo payDialog, RequestMsg msg) {
		this(payDialog, msg, "微信");
	}

	WxPayListener(PayDialogInfo payDialog, RequestMsg msg, String appName) {
		this.payDialog = payDialog;
		this.requestMsg = msg;
		this.appName = appName;
	}

	@Override
	public void onPreExecute() {
		payDialog.showLoading(PayDialogInfo.getActivity(payDialog), true, "请稍候，正在请求" + appName + "支付..");
	}

	@Override
	public void onError(Object object) {
		payDialog.dismissMyLoading();
		if (object != null) {
			Toast.makeText(PayDialogInfo.getActivity(payDialog), object.toString(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onSucceed(Object object) {
		OrderBena orderBean = (OrderBena) object;
		payDialog.dismissMyLoading();
		if (orderBean == null) {
			return;
		}
		if (!TextUtils.isEmpty(orderBean.getOutTradeNo())) {
			requestMsg.setOutTradeNo(orderBean.getOutTradeNo());
		}
		Activity activity = PayDialogInfo.getActivity(payDialog);
		if (!PayDialogInfo.isPayAppInstalled(activity, requestMsg.getTradeType())) {
			Toast.makeText(activity, "手机没有安装，请先安装" + appName, Toast.LENGTH_SHORT).show();
		} else if ("wap".equalsIgnoreCase(orderBean.getAppType())) {
			WapPayWebView.startActivity(activity, orderBean.getcodeimgurl(), requestMsg.getTokenId(),
					requestMsg.getOutTradeNo(), requestMsg.getmyOrderno());
		} else if ("app".equalsIgnoreCase(orderBean.getAppType())) {
			AppPayDialogView.startActivity(activity, orderBean.getcodeimgurl(), requestMsg.getTokenId(),
					requestMsg.getOutTradeNo(), requestMsg.getmyOrderno());
		} else {
			Toast.makeText(activity, "支付类型不正确", Toast.LENGTH_SHORT).show();
		}
	}
}
