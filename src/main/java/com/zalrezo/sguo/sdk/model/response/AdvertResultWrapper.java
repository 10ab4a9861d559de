/*
 * Wraps a response whose rdata key carries a list of AdvertResult entries; the list stays null if
 * the key is absent.
 */
package com.zalrezo.sguo.sdk.model.response;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class AdvertResultWrapper {
	@JsonProperty
	private ArrayList<AdvertResult> rdata;

	public ArrayList<AdvertResult> getRdata() {
		return rdata;
	}

	public void setRdata(ArrayList<AdvertResult> rdata) {
		this.rdata = rdata;
	}

}
