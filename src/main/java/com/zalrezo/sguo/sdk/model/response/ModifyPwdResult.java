/*
 * Carries the description and the integer resultcode returned for a password change request; a
 * missing resultcode reads as 0 and a missing description as null.
 */
package com.zalrezo.sguo.sdk.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class ModifyPwdResult {
	@JsonProperty
	private String description;
	@JsonProperty
	private int resultcode;
	
	public String getDescription() {
		return description;
	}
	public int getResultcode() {
		return resultcode;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setResultcode(int resultcode) {
		this.resultcode = resultcode;
	}
	

}
