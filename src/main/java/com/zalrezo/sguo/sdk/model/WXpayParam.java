/*
 * Bean of twenty string fields gathering the parameters for one payment request, among them
 * mercid, merckey, orderno, ordertime, pamount, sign and signtype. Callers fill it through setters
 * and read it back through getters. Nothing is derived or checked, and toString prints every
 * field. Unlike the other model classes here it does not implement Serializable, so
 * ObjectOutputStream rejects it with NotSerializableException.
 */
package com.zalrezo.sguo.sdk.model;

public class WXpayParam {
    private String bacode;
    private String businesstype;
    private String cdit;
    private String deion;
    private String exinf;
    private String mercid;
    private String mercip;
    private String merckey;
    private String meurl;
    private String orderno;
    private String ordertime;
    private String pageurl;
    /**
     * Kept as text, so its format, decimal places and units are whatever the caller sets; nothing
     * here converts or checks it.
     */
    private String pamount;
    private String productnum;
    private String proname;
    private String sendurl;
    private String sign;
    private String signtype;
    private String tracur;
    private String version;

    public WXpayParam() {
    }

    public String getBacode() {
        return this.bacode;
    }

    public String getBusinesstype() {
        return this.businesstype;
    }

    public String getCdit() {
        return this.cdit;
    }

    public String getDeion() {
        return this.deion;
    }

    public String getExinf() {
        return this.exinf;
    }

    public String getMercid() {
        return this.mercid;
    }

    public String getMercip() {
        return this.mercip;
    }

    public String getMerckey() {
        return this.merckey;
    }

    public String getMeurl() {
        return this.meurl;
    }

    public String getOrderno() {
        return this.orderno;
    }

    public String getOrdertime() {
        return this.ordertime;
    }

    public String getPageurl() {
        return this.pageurl;
    }

    public String getPamount() {
        return this.pamount;
    }

    public String getProductnum() {
        return this.productnum;
    }

    public String getProname() {
        return this.proname;
    }

    public String getSendurl() {
        return this.sendurl;
    }

    public String getSign() {
        return this.sign;
    }

    public String getSigntype() {
        return this.signtype;
    }

    public String getTracur() {
        return this.tracur;
    }

    public String getVersion() {
        return this.version;
    }

    public void setBacode(String bacode) {
        this.bacode = bacode;
    }

    public void setBusinesstype(String businesstype) {
        this.businesstype = businesstype;
    }

    public void setCdit(String cdit) {
        this.cdit = cdit;
    }

    public void setDeion(String deion) {
        this.deion = deion;
    }

    public void setExinf(String exinf) {
        this.exinf = exinf;
    }

    public void setMercid(String mercid) {
        this.mercid = mercid;
    }

    public void setMercip(String mercip) {
        this.mercip = mercip;
    }

    public void setMerckey(String merckey) {
        this.merckey = merckey;
    }

    public void setMeurl(String meurl) {
        this.meurl = meurl;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public void setPageurl(String pageurl) {
        this.pageurl = pageurl;
    }

    public void setPamount(String pamount) {
        this.pamount = pamount;
    }

    public void setProductnum(String productnum) {
        this.productnum = productnum;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public void setSendurl(String sendurl) {
        this.sendurl = sendurl;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSigntype(String signtype) {
        this.signtype = signtype;
    }

    public void setTracur(String tracur) {
        this.tracur = tracur;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String toString() {
        // Prints all twenty fields, merckey and sign included, in a fixed order that differs from
        // the declaration order, with sign second, right after bacode. Each value is wrapped in
        // single quotes. A null field prints as the word null inside the quotes, so an unset
        // orderno appears as orderno='null' and looks the same as the string "null".
        return "WXpayParam{bacode='" + this.bacode + '\'' + ", sign='" + this.sign + '\'' + ", businesstype='" + this.businesstype + '\'' + ", mercid='" + this.mercid + '\'' + ", merckey='" + this.merckey + '\'' + ", signtype='" + this.signtype + '\'' + ", version='" + this.version + '\'' + ", orderno='" + this.orderno + '\'' + ", meurl='" + this.meurl + '\'' + ", cdit='" + this.cdit + '\'' + ", deion='" + this.deion + '\'' + ", exinf='" + this.exinf + '\'' + ", mercip='" + this.mercip + '\'' + ", ordertime='" + this.ordertime + '\'' + ", pageurl='" + this.pageurl + '\'' + ", productnum='" + this.productnum + '\'' + ", pamount='" + this.pamount + '\'' + ", proname='" + this.proname + '\'' + ", tracur='" + this.tracur + '\'' + ", sendurl='" + this.sendurl + '\'' + '}';
    }
}
