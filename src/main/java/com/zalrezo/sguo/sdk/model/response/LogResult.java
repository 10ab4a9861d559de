/*
 * Carries the description and the integer resultcode returned for a login or logout call, as
 * Jackson binds them from JSON.
 */
package com.zalrezo.sguo.sdk.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 获取玩家登陆与退出实例
 *
 */
public class LogResult {
	@JsonProperty
	private String description;
	/**
	 * A primitive int, so a missing resultcode reads as 0, not null.
	 */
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
