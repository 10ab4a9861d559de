/*
 * Holds the package details a version-check response returns, each bound from the JSON key that
 * matches its field name. Apart from one int and one long, every value is a string that stays null
 * when missing.
 */
package com.zalrezo.sguo.sdk.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class UpdateVersionResult {
	@JsonProperty
	private String pcontent;
	/**
	 * An int, so a missing pforce reads as 0.
	 */
	@JsonProperty
	private int pforce;
	@JsonProperty
	private String pmd5;
	@JsonProperty
	private String pname;
	/**
	 * psize is a long, so sizes beyond the int limit of about 2.1 billion still fit.
	 */
	@JsonProperty
	private long psize;
	@JsonProperty
	private String ptime;
	@JsonProperty
	private String purl;
	@JsonProperty
	private String pver;
	
	public String getPcontent() {
		return pcontent;
	}

	public int getPforce() {
		return pforce;
	}

	public String getPmd5() {
		return pmd5;
	}

	public String getPname() {
		return pname;
	}

	public long getPsize() {
		return psize;
	}

	public String getPtime() {
		return ptime;
	}

	public String getPurl() {
		return purl;
	}

	public String getPver() {
		return pver;
	}

	public void setPcontent(String pcontent) {
		this.pcontent = pcontent;
	}

	public void setPforce(int pforce) {
		this.pforce = pforce;
	}

	public void setPmd5(String pmd5) {
		this.pmd5 = pmd5;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public void setPsize(long psize) {
		this.psize = psize;
	}

	public void setPtime(String ptime) {
		this.ptime = ptime;
	}

	public void setPurl(String purl) {
		this.purl = purl;
	}

	public void setPver(String pver) {
		this.pver = pver;
	}

}
