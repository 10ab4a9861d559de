package com.zalrezo.sguo.sdk.model.response;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Uses VouchersPageResult for pages, as the other paged wrappers do. Both fields stay null when
 * absent.
 */
public class VouchersResultWrapper {
	@JsonProperty
	private VouchersPageResult pages;
	@JsonProperty
	private ArrayList<VouchersResult> rdata;

	public VouchersPageResult getPages() {
		return pages;
	}

	public ArrayList<VouchersResult> getRdata() {
		return rdata;
	}

	public void setPages(VouchersPageResult pages) {
		this.pages = pages;
	}

	public void setRdata(ArrayList<VouchersResult> rdata) {
		this.rdata = rdata;
	}

}
