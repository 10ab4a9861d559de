// Stand-in for the welrovan pay SDK's com.welrovan.pay.utils.ZfbPayListener (outside SDK): the
// Alipay WAP pay listener, as WxPayListener with Alipay's name.
package com.welrovan.pay.utils;

import com.welrovan.pay.bean.RequestMsg;

final class ZfbPayListener extends WxPayListener {
	ZfbPayListener(PayDialogInfo payDialog, RequestMsg msg) {
		super(payDialog, msg, "支付宝");
	}
}
