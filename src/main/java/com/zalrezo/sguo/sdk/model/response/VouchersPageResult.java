/*
 * Holds the paging data that the paged wrapper classes return with each list page, bound from
 * capitalised JSON keys.
 */
package com.zalrezo.sguo.sdk.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class VouchersPageResult {
	/**
	 * Every value, including the counts and the last-page marker, is a String, so callers must
	 * parse it. An absent key leaves null rather than 0 or false.
	 */
	@JsonProperty
	private String CurrentPage;
	@JsonProperty
	private String DataCount;
	@JsonProperty
	private String IsLastPage;
	@JsonProperty
	private String PageCount;
	@JsonProperty
	private String PageSize;
	
	public String getCurrentPage() {
		return CurrentPage;
	}
	public String getDataCount() {
		return DataCount;
	}
	public String getIsLastPage() {
		return IsLastPage;
	}
	public String getPageCount() {
		return PageCount;
	}
	public String getPageSize() {
		return PageSize;
	}
	public void setCurrentPage(String currentPage) {
		CurrentPage = currentPage;
	}
	public void setDataCount(String dataCount) {
		DataCount = dataCount;
	}
	public void setIsLastPage(String isLastPage) {
		IsLastPage = isLastPage;
	}
	public void setPageCount(String pageCount) {
		PageCount = pageCount;
	}
	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}
	
}
