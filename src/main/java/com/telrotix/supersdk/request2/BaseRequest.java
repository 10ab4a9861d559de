/*
 * Collects request parameters in a shared list, signs them, and turns them into a query string for
 * the request subclasses. A subclass first fills params through setData or addDeviceParams. It
 * then signs with signParams (an MD5 over the values plus an oauth key) or with sendRequest
 * (DesUtil). Finally it builds a URL with pendingUrl or posts the list. Both signers sort params
 * by name, append a sign pair last, and then rewrite every value, so all params must be added
 * before signing, and signing must come before the URL or body is built. params is never cleared
 * here, so one instance serves one request.
 */
package com.telrotix.supersdk.request2;

import android.content.Context;

import com.telrotix.supersdk.api.SGSuperConstants;
import com.telrotix.supersdk.dialog.SdkException;
import com.telrotix.supersdk.proxy.AuthProxy;
import com.telrotix.supersdk.utils.DesUtil;
import com.telrotix.supersdk.utils.MD5Util;
import com.zalrezo.sguo.sdk.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BaseRequest<T> {

    /**
     * Shared with subclasses, which append their own pairs before signing. After signing, the
     * pairs are in name order with sign last.
     */
    public List<NameValuePair> params = new ArrayList<NameValuePair>();

    protected Context mContext;

    private String devicetype = "android";

    /**
     * Constant values are copied into fields when the request is constructed, so later
     * reassignments in SGSuperConstants do not reach an existing request.
     */
    private String imei = SGSuperConstants.IMEI;

    /**
     * Selects the oauth key in signParams and is passed to DesUtil.getSdkSign. It starts in 0..7
     * and is redrawn by addDeviceParams. It is also sent as the "r" param alongside the sign
     * computed with it.
     */
    private int r = new Random().nextInt(8);

    private String tag = SGSuperConstants.TAG;

    private String tagid = SGSuperConstants.TAG_ID;

    /**
     * Stays empty unless setGameserver runs before setData, which copies this field into params.
     */
    private String gameserver = "";

    private String channelname = SGSuperConstants.PARAM;

    private String version = SGSuperConstants.APP_VERSION;

    private String appid = SGSuperConstants.APPID;

    private String channelkey = SGSuperConstants.CHANNEL_KEY;

    private String gameid = SGSuperConstants.GAME_ID;

    private String sign;

    private String superjarver = SGSuperConstants.JAR_VERSION;
    //用户令牌
    private String token = SGSuperConstants.USER_TOKEN;

    private String openid = SGSuperConstants.USER_OPENID;

    public BaseRequest(Context context) {
        mContext = context;
    }


    /**
     * Signer for the device-field path. The sorted values are concatenated with no separators,
     * oauthkeys[r] is appended, and the result is MD5-hashed. It returns null; the outcome lives
     * in params and sign. Any exception is wrapped in SdkException.
     */
    public final T signParams() throws SdkException {

        try {
            String oauth = SGSuperConstants.oauthkeys[r];

            // 对字典按照字母顺序排序
            Collections.sort(params, new ParamNameComparator(this));
            // 按照顺序拼接签名串 字段的值 + secretKey
            StringBuilder concatStr = new StringBuilder();

            // For params imei=A and appid=B, the sorted order is appid then imei, so the string is
            // "BA" before the key is appended.
            for (int i = 0; i < params.size(); i++) {
                concatStr.append(params.get(i).getValue());

                AuthProxy.logOutput(params.get(i).getName() + " ： " + params.get(i).getValue());
            }

            AuthProxy.logOutput("sign加密之前:" + concatStr.toString());

            sign = MD5Util.MD5(concatStr.toString() + oauth);
            // Added after sorting and hashing, so the sign is not part of its own input and stays
            // at the end of the list.
            params.add(new BasicNameValuePair("sign", sign));
            // Replaces each pair at the same index with its converted value, so order and size
            // stay the same. The sign pair is converted too.
            for (int i = 0; i < params.size(); ++i) {
                String name = params.get(i).getName();
                String value = params.get(i).getValue();
                value = Utils.getUTF8XMLString(value);
                this.params.remove(i);
                this.params.add(i, new BasicNameValuePair(name, value));
            }

        } catch (Exception e) {
            throw new SdkException(e);
        }


        return null;
    }

    /**
     * Adds the six device fields, then draws a fresh r from 0 to oauthkeys.length − 1 and adds it,
     * so the key index used by signParams matches the sent r. Call this before signParams. It
     * returns null.
     */
    public final T addDeviceParams() {
        this.params.add(new BasicNameValuePair("imei", this.imei));
        this.params.add(new BasicNameValuePair("tag", this.tag));
        this.params.add(new BasicNameValuePair("tagid", this.tagid));
        this.params.add(new BasicNameValuePair("version", this.version));
        this.params.add(new BasicNameValuePair("appid", this.appid));
        this.params.add(new BasicNameValuePair("channelkey", this.channelkey));
        this.r = new Random().nextInt(SGSuperConstants.oauthkeys.length);
        this.params.add(new BasicNameValuePair("r", r + ""));
        return null;
    }


    public final int getR() {
        return r;
    }


    public final String getSign() {
        return sign;
    }


    public final void setGameid(String gameid) {
        this.gameid = gameid;
    }


    public final void setGameserver(String gameserver) {
        this.gameserver = gameserver;
    }


    public final void setSign(String sign) {
        this.sign = sign;
    }


    /**
     * Appends each pair as name=value& after a "?" and then cuts the last character. With a=1 and
     * b=2 on base u, the result is u?a=1&b=2. With no params, the lone "?" is cut and u is
     * returned.
     */
    public final String pendingUrl(String url) {
        StringBuilder builder = new StringBuilder(url);

        builder.append("?");

        for (int i = 0; i < params.size(); i++) {
            builder.append(params.get(i).getName() + "=" + params.get(i).getValue() + "&");
        }

        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Signer for the common-field path used by most subclasses. Sorting and concatenation are the
     * same as in signParams, but the sign comes from DesUtil.getSdkSign with r instead of an MD5
     * with an oauth key. Subclasses override sendRequest to also send the request, so they reach
     * this step through super.sendRequest().
     */
    public T sendRequest() throws SdkException {
        // set sign
        try {
            // 对字典按照字母顺序排序
            Collections.sort(params, new ParamNameComparator(this));
            // 按照顺序拼接签名串 字段的值
            StringBuilder concatStr = new StringBuilder();

            for (int i = 0; i < params.size(); i++) {
                concatStr.append(params.get(i).getValue());

                AuthProxy.logOutput(params.get(i).getName() + " ： " + params.get(i).getValue());
            }

            AuthProxy.logOutput("sign加密之前:" + concatStr.toString());

            sign = DesUtil.getSdkSign(concatStr.toString(), r);
            AuthProxy.logOutput("sign加密后:" + sign);

            // As in signParams, the sign is appended after hashing, and then every value, sign
            // included, is converted in place.
            params.add(new BasicNameValuePair("sign", sign));
            for (int i = 0; i < params.size(); ++i) {
                String name = params.get(i).getName();
                String value = params.get(i).getValue();
                value = Utils.getUTF8XMLString(value);
                this.params.remove(i);
                this.params.add(i, new BasicNameValuePair(name, value));
            }

        } catch (Exception e) {
            throw new SdkException(e);
        }

        return null;
    }


    /**
     * Adds the fifteen common fields from their current field values, including gameserver, r,
     * token and openid. noKeyData is not read here, so any field such as gameserver must be set
     * before this call to be sent.
     */
    public T setData(Object noKeyData) throws SdkException {
        this.params.add(new BasicNameValuePair("devicetype", this.devicetype));
        this.params.add(new BasicNameValuePair("imei", this.imei));
        this.params.add(new BasicNameValuePair("tag", this.tag));
        this.params.add(new BasicNameValuePair("tagid", this.tagid));
        this.params.add(new BasicNameValuePair("gameserver", this.gameserver));
        this.params.add(new BasicNameValuePair("channelname", this.channelname));
        this.params.add(new BasicNameValuePair("version", this.version));
        this.params.add(new BasicNameValuePair("appid", this.appid));
        this.params.add(new BasicNameValuePair("channelkey", this.channelkey));
        this.params.add(new BasicNameValuePair("gameid", this.gameid));
        this.params.add(new BasicNameValuePair("jarver", "1.0.0"));
        this.params.add(new BasicNameValuePair("superjarver", superjarver));
        this.params.add(new BasicNameValuePair("r", r + ""));
        this.params.add(new BasicNameValuePair("token", token));
        this.params.add(new BasicNameValuePair("openid", openid));

        return null;
    }


}
