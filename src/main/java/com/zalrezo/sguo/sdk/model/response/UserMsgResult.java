/*
 * Holds one user message entry: its id, title, content, time and an integer status, each bound by
 * Jackson from the key that matches its field name.
 */
package com.zalrezo.sguo.sdk.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class UserMsgResult {
	@JsonProperty
	private String mcontent;
	@JsonProperty
	private String mid;
	/**
	 * mstatus is a primitive int, so a missing key reads as 0; the other fields are strings and
	 * stay null.
	 */
	@JsonProperty
	private int mstatus;
	@JsonProperty
	private String mtime;
	@JsonProperty
	private String mtitle;
	
	public String getMcontent() {
		return mcontent;
	}
	public String getMid() {
		return mid;
	}
	public int getMstatus() {
		return mstatus;
	}
	public String getMtime() {
		return mtime;
	}
	public String getMtitle() {
		return mtitle;
	}
	public void setMcontent(String mcontent) {
		this.mcontent = mcontent;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public void setMstatus(int mstatus) {
		this.mstatus = mstatus;
	}
	public void setMtime(String mtime) {
		this.mtime = mtime;
	}
	public void setMtitle(String mtitle) {
		this.mtitle = mtitle;
	}
	

}
