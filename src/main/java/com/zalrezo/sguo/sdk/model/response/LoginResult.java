/*
 * Holds the account, token and status values Jackson binds from a login response, plus one flag
 * that carries no annotation. Annotated fields map to JSON keys of the same name. The initialisers
 * give defaults that remain when a key is absent, so callers can test for those defaults instead
 * of for null.
 */
package com.zalrezo.sguo.sdk.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class LoginResult {
	/**
	 * Starts at -1 so a response without msgCount can be told apart from one that reports zero.
	 */
	@JsonProperty
	private int msgCount = -1;
	@JsonProperty
	private int resultcode;
	/**
	 * Primitive ints and the long loginlogid read as 0 when their keys are missing.
	 */
	@JsonProperty
	private int antiaddiction;
	@JsonProperty
	private String description;
	@JsonProperty
	private String openid;
	@JsonProperty
	private String idcard;
	@JsonProperty
	private long loginlogid;
	@JsonProperty
	private String img;
	@JsonProperty
	private String email;
	@JsonProperty
	private String tele;
	/**
	 * These strings start empty, so their getters return an empty string rather than null when the
	 * key is absent. An explicit JSON null still overwrites the default.
	 */
	@JsonProperty
	private String username = "";
	@JsonProperty
	private String userid = "";
	@JsonProperty
	private String accesstoken = "";
	@JsonProperty
	private String refreshtoken = "";
	@JsonProperty
	private String tokendeadline = "";
	/**
	 * Unlike the strings around it, ucuid has no default, so it stays null if the response omits
	 * it.
	 */
	@JsonProperty
	private String ucuid;
	@JsonProperty
	private String ucusername = "";

	/**
	 * 是否是手机登陆账号
	 */
	private boolean isTelLogin;

	public String getAccesstoken() {
		return accesstoken;
	}

	public int getAntiaddiction() {
		return antiaddiction;
	}

	public String getDescription() {
		return description;
	}

	public String getEmail() {
		return email;
	}

	public String getIdcard() {
		return idcard;
	}

	public String getImg() {
		return img;
	}

	public long getLoginlogid() {
		return loginlogid;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public String getOpenid() {
		return openid;
	}

	public String getRefreshtoken() {
		return refreshtoken;
	}

	public int getResultcode() {
		return resultcode;
	}

	public String getTele() {
		return tele;
	}

	public String getTokendeadline() {
		return tokendeadline;
	}

	public String getUcuid() {
		return ucuid;
	}

	public String getUcusername() {
		return ucusername;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * The phone-login flag carries no annotation. It is reached only through isTelLogin and
	 * setTelLogin, which Jackson's bean naming maps to the key telLogin.
	 */
	public boolean isTelLogin() {
		return isTelLogin;
	}

	public void setAccesstoken(String accesstoken) {
		this.accesstoken = accesstoken;
	}

	public void setAntiaddiction(int antiaddiction) {
		this.antiaddiction = antiaddiction;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setLoginlogid(long loginlogid) {
		this.loginlogid = loginlogid;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setRefreshtoken(String refreshtoken) {
		this.refreshtoken = refreshtoken;
	}

	public void setResultcode(int resultcode) {
		this.resultcode = resultcode;
	}

	public void setTelLogin(boolean isTelLogin) {
		this.isTelLogin = isTelLogin;
	}

	public void setTele(String tele) {
		this.tele = tele;
	}

	public void setTokendeadline(String tokendeadline) {
		this.tokendeadline = tokendeadline;
	}

	public void setUcuid(String ucuid) {
		this.ucuid = ucuid;
	}

	public void setUcusername(String ucusername) {
		this.ucusername = ucusername;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String toString() {
		// Lists only some fields. Antiaddiction, idcard, ucusername and the phone-login flag are
		// left out, while the token strings appear in full.
		return "LoginResult [msgCount=" + msgCount + ", resultcode="
				+ resultcode + ", description=" + description + ", openid="
				+ openid + ", loginlogid=" + loginlogid + ", img=" + img
				+ ", email=" + email + ", tele=" + tele + ", username="
				+ username + ", accesstoken=" + accesstoken + ", refreshtoken="
				+ refreshtoken + ", tokendeadline=" + tokendeadline
				+ ", ucuid=" + ucuid + "]";
	}

}
