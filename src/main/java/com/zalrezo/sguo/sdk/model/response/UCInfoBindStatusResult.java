/*
 * Holds the bound mobile phone number and the UCID from a UC binding query; each is bound from a
 * capitalised JSON key and stays null when absent.
 */
package com.zalrezo.sguo.sdk.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 获取UC账号绑定信息结果对象
 */
public class UCInfoBindStatusResult {
	@JsonProperty
	private String MobilePhone;
	@JsonProperty
	private String UCID;

	public String getMobilePhone() {
		return MobilePhone;
	}

	public String getUCID() {
		return UCID;
	}

	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
	}

	public void setUCID(String uCID) {
		UCID = uCID;
	}

}
