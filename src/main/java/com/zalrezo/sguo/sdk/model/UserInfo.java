package com.zalrezo.sguo.sdk.model;

import java.io.Serializable;

/**
 * Serializable bean holding a user's data: appid, channelKey, device type, imei, openid, userid,
 * token, sign, tag, tagid, version, icon URL, description and an int r. Every field starts null,
 * or 0 for r. Each is read and written only through its own getter and setter. Nothing is derived,
 * checked or copied, so whatever a caller stores is returned unchanged.
 */
public class UserInfo implements Serializable {
    private String appid;
    private String channelKey;
    private String description;
    private String devicetype;
    private String iconurl;
    /**
     * Stored as given; the class reads no device identifier itself and does not check the format.
     */
    private String imei;
    private String openid;
    /**
     * A primitive int, so an instance on which setR was never called reports 0 rather than null,
     * and that cannot be told apart from an explicit setR(0).
     */
    private int r;
    private String sign;
    private String tag;
    private String tagid;
    private String token;
    private String userid;
    private String version;

    public UserInfo() {
    }

    public String getAppid() {
        return this.appid;
    }

    public String getChannelKey() {
        return this.channelKey;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDevicetype() {
        return this.devicetype;
    }

    public String getIconurl() {
        return this.iconurl;
    }

    public String getImei() {
        return this.imei;
    }

    public String getOpenid() {
        return this.openid;
    }

    public int getR() {
        return this.r;
    }

    public String getSign() {
        return this.sign;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTagid() {
        return this.tagid;
    }

    public String getToken() {
        return this.token;
    }

    public String getUserid() {
        return this.userid;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setR(int r) {
        this.r = r;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
