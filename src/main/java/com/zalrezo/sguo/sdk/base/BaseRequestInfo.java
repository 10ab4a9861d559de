/*
 * Serializable base for request payloads carrying device, channel, app and game identifiers. Most
 * fields are copied from PayConstants statics when an instance is constructed, so later changes to
 * those constants do not reach existing objects. devicetype is fixed to "android", and imei, sign
 * and r have getters but no setters, so in this class sign and r keep their defaults of null and
 * 0.
 */
package com.zalrezo.sguo.sdk.base;

import com.zalrezo.sguo.sdk.constants.PayConstants;

import java.io.Serializable;

@SuppressWarnings("serial")
public class BaseRequestInfo implements Serializable {
	private String devicetype = "android";// 设备类型
	private String imei = PayConstants.IMEI;// 通信模块的唯一标识
	private String tag = PayConstants.TAG;// 广告商推广渠道标识
	private String tagid = PayConstants.TAG_ID;// 广告商推广来源标示
	/**
	 * The server identifier starts as an empty string, not a PayConstants value; callers set it
	 * with setGameserver.
	 */
	private String gameserver = "";// 服务器标识
	private String channelname = PayConstants.PARAM;// 渠道名称
	private String version = PayConstants.APP_VERSION;// 应用版本
	private String appid = PayConstants.APPID;// 应用ID
	private String channelkey = PayConstants.CHANNEL_KEY;// 应用的渠道KEY
	private String gameid = PayConstants.GAME_ID;// 游戏ID
	private String sign;// 签名
	private int r;

	public String getAppid() {
		return appid;
	}

	public String getChannelkey() {
		return channelkey;
	}

	public String getChannelname() {
		return channelname;
	}

	public String getDevicetype() {
		return devicetype;
	}

	public String getGameid() {
		return gameid;
	}

	public String getGameserver() {
		return gameserver;
	}

	public String getImei() {
		return imei;
	}

	public int getR() {
		return r;
	}

	public String getSign() {
		return sign;
	}

	public String getTag() {
		return tag;
	}

	public String getTagid() {
		return tagid;
	}

	public String getVersion() {
		return version;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setChannelkey(String channelkey) {
		this.channelkey = channelkey;
	}

	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public void setGameserver(String gameserver) {
		this.gameserver = gameserver;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTagid(String tagid) {
		this.tagid = tagid;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
