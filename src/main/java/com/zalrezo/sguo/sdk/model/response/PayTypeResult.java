/*
 * Describes one payment part within a PayRecardResult: a name, a price kept as text, and an
 * integer type code.
 */
package com.zalrezo.sguo.sdk.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class PayTypeResult {
	@JsonProperty
	private String payname;
	/**
	 * The price stays a String, so callers must parse it before doing any arithmetic.
	 */
	@JsonProperty
	private String payprice;
	@JsonProperty
	private int paytype;

	public String getPayname() {
		return payname;
	}

	public String getPayprice() {
		return payprice;
	}

	public int getPaytype() {
		return paytype;
	}

	public void setPayname(String payname) {
		this.payname = payname;
	}

	public void setPayprice(String payprice) {
		this.payprice = payprice;
	}

	public void setPaytype(int paytype) {
		this.paytype = paytype;
	}

}
