package com.zalrezo.sguo.sdk.model.response;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * pages and rdata stay null when absent. rdata is a List here, not an ArrayList as in the vouchers
 * wrapper.
 */
public class PayRecardResultWrapper {
	@JsonProperty
	private PageResult pages;
	@JsonProperty
	private List<PayRecardResult> rdata;

	public PageResult getPages() {
		return pages;
	}

	public List<PayRecardResult> getRdata() {
		return rdata;
	}

	public void setPages(PageResult pages) {
		this.pages = pages;
	}

	public void setRdata(List<PayRecardResult> rdata) {
		this.rdata = rdata;
	}

}
