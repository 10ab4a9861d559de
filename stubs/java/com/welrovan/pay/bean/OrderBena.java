// Stand-in for the welrovan pay SDK's com.welrovan.pay.bean.OrderBena (outside SDK; the name is
// spelled so): the reply to a WAP pay request: the merchant's order number, the page kind ("wap" or
// "app") and the pay page's address.
package com.welrovan.pay.bean;

public class OrderBena {
	private final String outTradeNo;
	private final String appType;
	private final String codeimgurl;

	public OrderBena(String outTradeNo, String appType, String codeimgurl) {
		this.outTradeNo = outTradeNo;
		this.appType = appType;
		this.codeimgurl = codeimgurl;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public String getAppType() {
		return appType;
	}

	public String getcodeimgurl() {
		return codeimgurl;
	}
}
