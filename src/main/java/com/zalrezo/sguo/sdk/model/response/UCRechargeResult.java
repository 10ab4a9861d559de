/*
 * Holds what a UC recharge request returns: a URL, the order ID, a WeChat order ID, and payment
 * payloads for the Alipay or WeChat flow. All are strings bound from capitalised JSON keys.
 */
package com.zalrezo.sguo.sdk.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class UCRechargeResult {

	/**
	 * Any of these fields may be null; the field notes mark values that only some payment flows
	 * fill in.
	 */
	@JsonProperty
	private String Url;

	/**
	 * 订单号
	 */
	@JsonProperty
	private String OrderChargeID;

	/**
	 * 微信订单号
	 */
	@JsonProperty
	private String WeiXinOrderID;

	/**
	 * alipay支付宝 web端支付时可能有值
	 */
	@JsonProperty
	private String PayData;

	/**
	 * 微信数据
	 */
	@JsonProperty
	private String WechatData;

	public String getOrderChargeID() {
		return OrderChargeID;
	}

	public String getPayData() {
		return PayData;
	}

	public String getUrl() {
		return Url;
	}

	public String getWechatData() {
		return WechatData;
	}

	public String getWeiXinOrderID() {
		return WeiXinOrderID;
	}

	public void setOrderChargeID(String orderChargeID) {
		OrderChargeID = orderChargeID;
	}

	public void setPayData(String payData) {
		PayData = payData;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public void setWechatData(String wechatData) {
		WechatData = wechatData;
	}

	public void setWeiXinOrderID(String weiXinOrderID) {
		WeiXinOrderID = weiXinOrderID;
	}

	@Override
	public String toString() {
		// The label for Url is written as lower-case url, unlike the other labels, so the log text
		// does not match the JSON key casing here.
		return "UCRechargeResult{" +
				"url='" + Url + '\'' +
				", OrderChargeID='" + OrderChargeID + '\'' +
				", WeiXinOrderID='" + WeiXinOrderID + '\'' +
				", PayData='" + PayData + '\'' +
				", WechatData='" + WechatData + '\'' +
				'}';
	}
}
