/*
 * Holds one advert entry parsed from a JSON response. Jackson binds each annotated private field
 * under its own name, and the getters and setters only read and write those fields.
 */
package com.zalrezo.sguo.sdk.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class AdvertResult {
	/**
	 * Every field is a String, so a key the response leaves out makes its getter return null.
	 */
	@JsonProperty
	private String adid;
	@JsonProperty
	private String adimg;
	@JsonProperty
	private String adname;
	@JsonProperty
	private String adurl;
	@JsonProperty
	private String pid;
	@JsonProperty
	private String position;

	public String getAdid() {
		return adid;
	}

	public String getAdimg() {
		return adimg;
	}

	public String getAdname() {
		return adname;
	}

	public String getAdurl() {
		return adurl;
	}

	public String getPid() {
		return pid;
	}

	public String getPosition() {
		return position;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public void setAdimg(String adimg) {
		this.adimg = adimg;
	}

	public void setAdname(String adname) {
		this.adname = adname;
	}

	public void setAdurl(String adurl) {
		this.adurl = adurl;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setPosition(String position) {
		this.position = position;
	}

}
