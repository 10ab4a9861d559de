/*
 * Jackson 1.x mapping target for a login response. Every field except isTelLogin is annotated
 * @JsonProperty, so it binds by field name even though the fields are private. Getters and setters
 * mirror each field, for code that reads or adjusts the result after parsing. Declared defaults
 * apply only when a key is absent, because a JSON null still overwrites any of them.
 */
package com.beltato.supersdk.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class LoginResult {
    /**
     * Starting at -1 lets a reader tell a response with no msgCount from one that reports 0.
     */
    @JsonProperty
    private int msgCount = -1;
    /**
     * Stays 0 when the response omits it, which looks the same as a returned 0.
     */
    @JsonProperty
    private int  resultcode;
    @JsonProperty
    private String description;
    @JsonProperty
    private String openid;
    @JsonProperty
    private String ucuid;
    /**
     * Declared as a long, so ids beyond the int range, such as 3000000000, bind without overflow.
     */
    @JsonProperty
    private long loginlogid;
    @JsonProperty
    private String img;
    @JsonProperty
    private String email;
    @JsonProperty
    private String tele;
    /**
     * From here on the strings default to "", so an omitted key yields an empty string.
     * description, openid, ucuid, img, email and tele above stay null when omitted.
     */
    @JsonProperty
    private String username = "";
    @JsonProperty
    private String userid = "";
    @JsonProperty
    private String accesstoken = "";//本sdkAccessToken的值
    @JsonProperty
    private String refreshtoken = "";//刷新的Accesstoken，本sdkrefesh token的值
    /**
     * Kept as a string and never parsed here, so comparing it with the current time needs a
     * conversion by the caller first.
     */
    @JsonProperty
    private String tokendeadline = "";//用户Accesstoken过期时间戳
    @JsonProperty
    private String ucusername = "";
    @JsonProperty
    private String deepattach = "";
    @JsonProperty
    private String vurl = "";//verifyurl
    @JsonProperty
    private String vdata = "";//verifydeepattatch
    @JsonProperty
    private String sdkgameid = "";//SDK游戏id
    @JsonProperty
    private String gamename = "";//游戏名字
    private boolean isTelLogin ;

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getDeepattach() {
        return deepattach;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getGamename() {
        return gamename;
    }

    public String getImg() {
        return img;
    }

    public long getLoginlogid() {
        return loginlogid;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public String getOpenid() {
        return openid;
    }

    public String getRefreshtoken() {
        return refreshtoken;
    }

    public int getResultcode() {
        return resultcode;
    }

    public String getSdkgameid() {
        return sdkgameid;
    }

    public String getTele() {
        return tele;
    }

    public String getTokendeadline() {
        return tokendeadline;
    }

    public String getUcuid() {
        return ucuid;
    }

    public String getUcusername() {
        return ucusername;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getVdata() {
        return vdata;
    }

    public String getVurl() {
        return vurl;
    }

    public boolean isTelLogin() {
        return isTelLogin;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setDeepattach(String deepattach) {
        this.deepattach = deepattach;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLoginlogid(long loginlogid) {
        this.loginlogid = loginlogid;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setRefreshtoken(String refreshtoken) {
        this.refreshtoken = refreshtoken;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public void setSdkgameid(String sdkgameid) {
        this.sdkgameid = sdkgameid;
    }

    public void setTelLogin(boolean telLogin) {
        isTelLogin = telLogin;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public void setTokendeadline(String tokendeadline) {
        this.tokendeadline = tokendeadline;
    }

    public void setUcuid(String ucuid) {
        this.ucuid = ucuid;
    }

    public void setUcusername(String ucusername) {
        this.ucusername = ucusername;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVdata(String vdata) {
        this.vdata = vdata;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    @Override
    public String toString() {
        // Includes both tokens but leaves out vurl, vdata, sdkgameid and gamename, so those four
        // never appear in this text.
        return "LoginResult{" +
                "msgCount=" + msgCount +
                ", resultcode=" + resultcode +
                ", description='" + description + '\'' +
                ", openid='" + openid + '\'' +
                ", ucuid='" + ucuid + '\'' +
                ", loginlogid=" + loginlogid +
                ", img='" + img + '\'' +
                ", email='" + email + '\'' +
                ", tele='" + tele + '\'' +
                ", username='" + username + '\'' +
                ", userid='" + userid + '\'' +
                ", accesstoken='" + accesstoken + '\'' +
                ", refreshtoken='" + refreshtoken + '\'' +
                ", tokendeadline='" + tokendeadline + '\'' +
                ", ucusername='" + ucusername + '\'' +
                ", deepattach='" + deepattach + '\'' +
                ", isTelLogin=" + isTelLogin +
                '}';
    }
}
