/*
 * Holds one voucher entry from a JSON response: game, timing, price, remaining value, code and
 * status, all as strings. It also carries a selection flag that has no annotation. It implements
 * Serializable, so instances can go through Java object serialization.
 */
package com.zalrezo.sguo.sdk.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class VouchersResult implements Serializable{
	@JsonProperty
	private String gameid;
	@JsonProperty
	private String gettime;
	/**
	 * price and residual are strings, so any sum or comparison needs parsing first.
	 */
	@JsonProperty
	private String price;
	@JsonProperty
	private String residual;
	
	@JsonProperty
	private String timeout;
	@JsonProperty
	private String usetime;
	@JsonProperty
	private String vcode;
	/**
	 * vstauts is the spelling of both the field and the key it binds, so a response must send
	 * vstauts for this value to be filled.
	 */
	@JsonProperty
	private String vstauts;
	
	/**
	 * selectstatus has no annotation. It starts false and is reached through isSelectstatus and
	 * setSelectstatus, which Jackson's bean naming maps to the key selectstatus.
	 */
	private boolean selectstatus =false;
	
	
	public String getGameid() {
		return gameid;
	}
	public String getGettime() {
		return gettime;
	}
	public String getPrice() {
		return price;
	}
	public String getResidual() {
		return residual;
	}
	
	public String getTimeout() {
		return timeout;
	}
	public String getUsetime() {
		return usetime;
	}
	public String getVcode() {
		return vcode;
	}
	public String getVstauts() {
		return vstauts;
	}
	
	public boolean isSelectstatus() {
		return selectstatus;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public void setGettime(String gettime) {
		this.gettime = gettime;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setResidual(String residual) {
		this.residual = residual;
	}
	public void setSelectstatus(boolean selectstatus) {
		this.selectstatus = selectstatus;
	}
	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}
	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}
	public void setVcode(String vcode) {
		this.vcode = vcode;
	}
	public void setVstauts(String vstauts) {
		this.vstauts = vstauts;
	}
	
	
}
