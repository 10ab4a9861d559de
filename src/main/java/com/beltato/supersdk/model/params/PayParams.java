/*
 * Mutable parameter object for a payment request, holding user, order, amount, game, role, server,
 * goods and currency fields, each with a getter and setter. The role, server and goods strings
 * start as "", userlevel starts at 0 and goodsCount at 1. userid, orderid, gamename, rolename,
 * currencyname, customText and orderTime stay null until set, and amount and proportion start at
 * 0.0. channelGoodsCount alone is reached only through two static helpers that take the instance,
 * and toString prints every field.
 */
package com.beltato.supersdk.model.params;

public class PayParams {

	private String userid;
	private double amount;
	private String orderid;
	private String gamename;
	private String rolename;
	private String roleId = "";
	private String gameserver = "";
	private String gameServerid = "";
	private int userlevel = 0;
	private double proportion;
	private String currencyname;
	private boolean isCustomPrice = false;
	private String customText;
	private String orderTime;
	private String deepattach = "";
	private String goodsId = "";
	/**
	 * Defaults to 1, so a request that never sets a count carries a count of one;
	 * channelGoodsCount below has no initializer and starts at 0.
	 */
	private int goodsCount = 1;
	private int channelGoodsCount;
	private String gameGoodsId = "";

	/**
	 * These are static rather than instance accessors, so bean tooling sees no channelGoodsCount
	 * property. A null payParams throws NullPointerException.
	 */
	public static int getChannelGoodsCount(PayParams payParams) {
		return payParams.channelGoodsCount;
	}

	public static void setChannelGoodsCount(PayParams payParams, int channelGoodsCount) {
		payParams.channelGoodsCount = channelGoodsCount;
	}

	/**
	 * The explicit no-argument constructor leaves every field at its declared default.
	 */
	public PayParams() {
	}

	public double getAmount() {
		return amount;
	}

	public String getCurrencyname() {
		return currencyname;
	}

	public String getCustomText() {
		return customText;
	}

	public String getDeepattach() {
		return deepattach;
	}

	public String getGameGoodsId() {
		return gameGoodsId;
	}

	public String getGameServerid() {
		return gameServerid;
	}

	public String getGamename() {
		return gamename;
	}

	public String getGameserver() {
		return gameserver;
	}

	public int getGoodsCount() {
		return goodsCount;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getOrderid() {
		return orderid;
	}

	public double getProportion() {
		return proportion;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRolename() {
		return rolename;
	}

	public String getUserid() {
		return userid;
	}

	public int getUserlevel() {
		return userlevel;
	}

	/**
	 * The isCustomPrice field is read here and written by setCustomPrice; under bean naming the
	 * pair forms a boolean property called customPrice.
	 */
	public boolean isCustomPrice() {
		return isCustomPrice;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setCurrencyname(String currencyname) {
		this.currencyname = currencyname;
	}

	public void setCustomPrice(boolean isCustomPrice) {
		this.isCustomPrice = isCustomPrice;
	}

	public void setCustomText(String customText) {
		this.customText = customText;
	}

	public void setDeepattach(String deepattach) {
		this.deepattach = deepattach;
	}

	public void setGameGoodsId(String gameGoodsId) {
		this.gameGoodsId = gameGoodsId;
	}

	public void setGameServerid(String gameServerid) {
		this.gameServerid = gameServerid;
	}

	public void setGamename(String gamename) {
		this.gamename = gamename;
	}

	public void setGameserver(String gameserver) {
		this.gameserver = gameserver;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setProportion(double proportion) {
		this.proportion = proportion;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUserlevel(int userlevel) {
		this.userlevel = userlevel;
	}

	@Override
	public String toString() {
		// userlevel is an int but is printed inside quotes, for example userlevel='5', unlike the
		// other numbers. The doubles print in Java's default form, so an amount of 6 shows as 6.0.
		return "PayParams{" +
				"userid='" + userid + '\'' +
				", amount=" + amount +
				", orderid='" + orderid + '\'' +
				", gamename='" + gamename + '\'' +
				", rolename='" + rolename + '\'' +
				", roleId='" + roleId + '\'' +
				", gameserver='" + gameserver + '\'' +
				", gameServerid='" + gameServerid + '\'' +
				", userlevel='" + userlevel + '\'' +
				", proportion=" + proportion +
				", currencyname='" + currencyname + '\'' +
				", isCustomPrice=" + isCustomPrice +
				", customText='" + customText + '\'' +
				", orderTime='" + orderTime + '\'' +
				", deepattach='" + deepattach + '\'' +
				", goodsId='" + goodsId + '\'' +
				", goodsCount=" + goodsCount +
				", channelGoodsCount=" + channelGoodsCount +
				", gameGoodsId='" + gameGoodsId + '\'' +
				'}';
	}
}
