package com.zalrezo.sguo.sdk.model;

/**
 * String codes for payment types, held in public static fields that are not final, so any
 * assignment changes the code for every reader.
 */
public class PayType {
    public static String TYPE_ALIPAY = "1";
    public static String TYPE_BANK_CARD = "6";
    public static String TYPE_GROUP = "11";
    public static String TYPE_VOUCHERS = "9";
    public static String TYPE_WXSCAN_PAY = "13";
    public static String TYPE_WEIXIN = "10";

    public PayType() {
    }
}
