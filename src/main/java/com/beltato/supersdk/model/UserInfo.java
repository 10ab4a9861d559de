/*
 * Serializable holder for a logged-in user's account data, such as names, tokens, ids, a signature
 * and device and app details, filled through setters and read through getters. The userid field is
 * written normally but read only through the private deprecated getUserid or the static
 * getDeprecatedUserID. The getter logs an error when showUserIDLog is on, while the static
 * accessor reads the field directly and never logs. toString prints every field except
 * showUserIDLog.
 */
package com.beltato.supersdk.model;

import android.util.Log;

import java.io.Serializable;

/**
 * All fields are Strings, an int or a boolean, none of them transient, so serialization writes the
 * whole object, showUserIDLog included.
 */
public class UserInfo implements Serializable {

    private String username;
    private String userid;
    private String iconurl;
    private String description;
    private String token;
    private String openid;
    private String sign;
    private int r;
    private String imei;
    private String tag;
    private String tagid;

    private String appid;
    private String channelKey;

    //运行本SDK的设备类型
    private String devicetype;

    private String version;

    private String deepattatch;

    //认证地址
    private String verifyurl;
    /**
     * Off by default; only setShowUserIDLog turns it on, and it affects nothing but the error log
     * in getUserid.
     */
    private  boolean showUserIDLog = false;



    /**
     * @deprecated 不推荐使用视同id，请使用{@link #getOpenid()}该参数代替
     */
    @Deprecated
    private  String getUserid() {
        // While the flag is set, the error is logged on every call, not just the first.
        if (showUserIDLog) {
            Log.e("beltato_sdk", "新游戏请勿使用Userid!!!!!!!!!!!!!!!!!!!");
        }
        return userid;
    }

    public String getAppid() {
        return appid;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getDeepattatch() {
        return deepattatch;
    }

    public String getDescription() {
        return description;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getImei() {
        return imei;
    }

    public String getOpenid() {
        return openid;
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

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getVerifyurl() {
        return verifyurl;
    }

    public String getVersion() {
        return version;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setDeepattatch(String deepattatch) {
        this.deepattatch = deepattatch;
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

    public void setShowUserIDLog(boolean showUserIDLog) {
        this.showUserIDLog = showUserIDLog;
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

    /**
     * The setter is public while the matching getter is private, so code outside this class can
     * write userid but can read it only through getDeprecatedUserID.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerifyurl(String verifyurl) {
        this.verifyurl = verifyurl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Fields are concatenated as they are, so a null field shows as the text null, and the
        // token and sign values appear in the output.
        return "UserInfo{" +
                "username='" + username + '\'' +
                ", userid='" + userid + '\'' +
                ", iconurl='" + iconurl + '\'' +
                ", description='" + description + '\'' +
                ", token='" + token + '\'' +
                ", openid='" + openid + '\'' +
                ", sign='" + sign + '\'' +
                ", r=" + r +
                ", imei='" + imei + '\'' +
                ", tag='" + tag + '\'' +
                ", tagid='" + tagid + '\'' +
                ", appid='" + appid + '\'' +
                ", channelKey='" + channelKey + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", version='" + version + '\'' +
                ", deepattatch='" + deepattatch + '\'' +
                ", verifyurl='" + verifyurl + '\'' +
                '}';
    }

    public static String getDeprecatedUserID(UserInfo info) {
        // Reads the given instance's private field directly, skipping getUserid and its log; a
        // null info throws NullPointerException.
        return info.userid;
    }
}
