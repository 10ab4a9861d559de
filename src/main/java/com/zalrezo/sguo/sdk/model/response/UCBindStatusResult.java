/*
 * Holds the email and phone binding states plus the UCID from a UC binding query, all kept as
 * strings under capitalised JSON keys.
 */
package com.zalrezo.sguo.sdk.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 获取UC账号绑定信息结果对象
 */
public class UCBindStatusResult {
	/**
	 * Both binding states are text rather than booleans, so an absent key leaves null, not false.
	 */
	@JsonProperty
	private String EmailIsBind;
	@JsonProperty
	private String MobilePhoneIsBind;
	@JsonProperty
	private String UCID;

	public String getEmailIsBind() {
		return EmailIsBind;
	}

	public String getMobilePhoneIsBind() {
		return MobilePhoneIsBind;
	}

	public String getUCID() {
		return UCID;
	}

	public void setEmailIsBind(String emailIsBind) {
		EmailIsBind = emailIsBind;
	}

	public void setMobilePhoneIsBind(String mobilePhoneIsBind) {
		MobilePhoneIsBind = mobilePhoneIsBind;
	}

	public void setUCID(String uCID) {
		UCID = uCID;
	}

}
