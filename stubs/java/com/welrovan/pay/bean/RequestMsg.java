// Stand-in for the welrovan pay SDK's com.welrovan.pay.bean.RequestMsg (outside SDK): one WAP pay
// request (amount, the SDK's and the merchant's order numbers, token, trade type and name).
package com.welrovan.pay.bean;

public class RequestMsg {
	private double money;
	private String myOrderno;
	private String orderno;
	private String tokenId;
	private String tradeType;
	private String tradeName;
	private String outTradeNo;

	public void setMoney(double money) {
		this.money = money;
	}

	public void setmyOrderno(String myOrderno) {
		this.myOrderno = myOrderno;
	}

	public String getmyOrderno() {
		return myOrderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}
}
