/*
 * Plain data holder for a registration response, filled through its setters. userid has a setter
 * but no getter, so this class can write it but cannot read it back.
 */
package com.zalrezo.sguo.sdk.model.response;

/**
 * 注册结果：resultcode 1 成功，6 需要图形验证码（code 为验证码文字），7 失败
 */
public class RegisterResult {
	/**
	 * resultcode uses the codes listed in the class comment; an unset value stays 0, which matches
	 * none of them.
	 */
	private int resultcode;

	private String description;

	private String username;

	private String userid;

	private String code;

	public int getResultcode() {
		return resultcode;
	}

	public void setResultcode(int resultcode) {
		this.resultcode = resultcode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
