/*
 * Holds the phone binding state, the bound phone number and the UCID returned by a UC account
 * binding query; all three values are kept as strings.
 */
package com.zalrezo.sguo.sdk.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 获取UC账号绑定信息结果对象
 */
public class UCAccountBindingStatusResult {
	/**
	 * The annotation binds each field under its capitalised name. The binding state is text rather
	 * than a boolean, so callers compare strings.
	 */
	@JsonProperty
	/*
	 * 手机是否已经绑定
	 */
	private String MobilePhoneIsBind;
	@JsonProperty
	/*
	 * 绑定的手机号
	 */
	private String Tel;
	@JsonProperty
	/*
	 * 绑定的UCID
	 */
	private String UCID;

	public String getMobilePhoneIsBind() {
		return MobilePhoneIsBind;
	}

	public String getTel() {
		return Tel;
	}

	public String getUCID() {
		return UCID;
	}

	public void setMobilePhoneIsBind(String mobilePhoneIsBind) {
		MobilePhoneIsBind = mobilePhoneIsBind;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public void setUCID(String uCID) {
		UCID = uCID;
	}

}
