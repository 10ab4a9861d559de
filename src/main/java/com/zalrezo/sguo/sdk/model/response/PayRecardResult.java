/*
 * Describes one entry of a payment record list: amount, server, role name, time, a numeric type,
 * and a nested list of PayTypeResult parts.
 */
package com.zalrezo.sguo.sdk.model.response;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class PayRecardResult {
	/**
	 * Amount is a double, so a JSON number with a fraction binds directly; a missing key gives
	 * 0.0.
	 */
	@JsonProperty
	private double amount;
	@JsonProperty
	private String gameserver;
	/**
	 * This list has no annotation, so Jackson binds it through the public getPay and setPay pair
	 * under the key pay.
	 */
	private ArrayList<PayTypeResult> pay;
	@JsonProperty
	private String rolename;
	@JsonProperty
	private String rtime;
	
	@JsonProperty
	private int rtype;

	public double getAmount() {
		return amount;
	}

	public String getGameserver() {
		return gameserver;
	}

	public ArrayList<PayTypeResult> getPay() {
		return pay;
	}

	public String getRolename() {
		return rolename;
	}

	public String getRtime() {
		return rtime;
	}

	public int getRtype() {
		return rtype;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setGameserver(String gameserver) {
		this.gameserver = gameserver;
	}

	public void setPay(ArrayList<PayTypeResult> pay) {
		this.pay = pay;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setRtime(String rtime) {
		this.rtime = rtime;
	}

	public void setRtype(int rtype) {
		this.rtype = rtype;
	}

	
}
