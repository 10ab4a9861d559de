/*
 * Pairs one page of PayRecardResult entries (rdata) with the paging data for that page (pages).
 * Both are bound from the same JSON object, and each stays null when its key is missing.
 */
package com.zalrezo.sguo.sdk.model.response;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class PayRecardResultWrapper {
	@JsonProperty
	private VouchersPageResult pages;
	@JsonProperty
	private List<PayRecardResult> rdata;

	public VouchersPageResult getPages() {
		return pages;
	}

	public List<PayRecardResult> getRdata() {
		return rdata;
	}

	public void setPages(VouchersPageResult pages) {
		this.pages = pages;
	}

	public void setRdata(List<PayRecardResult> rdata) {
		this.rdata = rdata;
	}

}
