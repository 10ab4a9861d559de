/*
 * Pairs one page of UserMsgResult entries with the VouchersPageResult paging data returned with
 * them; either field is null if its key is absent.
 */
package com.zalrezo.sguo.sdk.model.response;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class UserMsgResultWrapper {
	@JsonProperty
	private VouchersPageResult pages;
	@JsonProperty
	private List<UserMsgResult> rdata;

	public VouchersPageResult getPages() {
		return pages;
	}

	public List<UserMsgResult> getRdata() {
		return rdata;
	}

	public void setPages(VouchersPageResult pages) {
		this.pages = pages;
	}

	public void setRdata(List<UserMsgResult> rdata) {
		this.rdata = rdata;
	}

}
