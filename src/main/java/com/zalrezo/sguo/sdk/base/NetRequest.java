/*
 * Builds form parameters for an HTTP request, signs them with DesUtil, and either posts them or
 * renders them as a query string. postWithParams adds device identity fields when signing, merges
 * the caller's list into the params field, and hands off to postSigned. postSigned signs the
 * values, or on the unsigned path packs dataParams into an encrypted Data field via
 * buildEncryptedData, escapes spaces, and posts to the address looked up by addressKey.
 * postEncrypted signs and encrypts the same way but returns buildQueryString's output instead of
 * posting. params is never cleared, so entries from earlier calls on the same instance stay in it.
 */
package com.zalrezo.sguo.sdk.base;

import com.telrotix.supersdk.dialog.SdkException;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.telrotix.supersdk.utils.DesUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Data为加密类型
 * 
 */
public final class NetRequest {
	private Context mContext;
	private String sign;
	private String imei = PayConstants.IMEI;
	private String addressKey;
	/**
	 * Chooses which identity fields postWithParams adds, and is passed to getUcSign on the signed
	 * path.
	 */
	private boolean ucMode = false;
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	/**
	 * Fields that buildEncryptedData and postEncrypted put into a JSON object and send encrypted
	 * as Data rather than in plain form.
	 */
	private List<NameValuePair> dataParams;
	
	public NetRequest(Context context,String addressKey,boolean ucMode) {
		this.mContext=context;
		this.addressKey=addressKey;
		this.ucMode=ucMode;
	}

	public NetRequest(Context context) {
		this.mContext=context;
	}
	
	/**
	 * When signed, params are sorted, their values signed and the sign appended. When unsigned,
	 * the sign covers the plain values plus the encrypted Data. Spaces then become %20 before
	 * posting. A "timeout" reply becomes SdkException; any other reply, even empty, is returned.
	 */
	private String postSigned(boolean needSigned)
			throws SdkException {
		try {
			if (needSigned) {
				// Sorting first fixes the sign input order; e.g. AppKey=k and SourceDevice=3 give
				// the input "k3" whatever order they were added in.
				Collections.sort(params, new ParamNameComparator(this));
				StringBuilder signBuild = new StringBuilder();
				for (int i = 0; i < params.size(); i++){
					signBuild.append(params.get(i).getValue());
				}
				LogUtil.out("sign加密之前:" + signBuild.toString());
				sign = DesUtil.getUcSign(signBuild.toString(), ucMode);
				LogUtil.out("sign加密后:" + sign);
				// The sign is appended after the values are joined, so it ends the list and is not
				// part of its own input.
				params.add(new BasicNameValuePair("sign", sign));
			} else {
				buildEncryptedData();
			}

			// Each value is replaced at the same index, so the posted order matches the signed
			// order; escaping comes after signing, so the sign covers the unescaped values.
			for (int i = 0; i < params.size(); i++) {
				String key = params.get(i).getName();
				String value = params.get(i).getValue();
				value = value.replace(" ", "%20");
				params.remove(i);
				params.add(i, new BasicNameValuePair(key, value));
			}
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
			throw new SdkException(e);
		}
		// addressKey selects the URL from stored settings; the constructor that takes only a
		// Context leaves it null.
		String netAddress = NetAddressUriSetting.getInstance(mContext).loadKey(addressKey);
		String result = HttpToolkit.getInstance().doPost(netAddress, params);
		if (!TextUtils.isEmpty(result) && result.equals("timeout")) {
			throw new SdkException("网络请求超时,请重试");
		}
		return result;
	}
	
	private void buildEncryptedData(){
		try {
			StringBuilder signBuild = new StringBuilder();
			JSONObject jsonObject = new JSONObject();
			// The sign input is the plain values in their current, unsorted order followed by the
			// encrypted Data; e.g. values "a" and "b" with Data D give "abD". An exception here
			// leaves params without sign or Data.
			for (int i = 0; i < params.size(); i++)
				signBuild.append(params.get(i).getValue());
			for (int i = 0; i < dataParams.size(); i++)
				jsonObject.put(dataParams.get(i).getName(), dataParams.get(i).getValue());
			LogUtil.i("data加密前："+jsonObject.toString());
			String data = DesUtil.encodeUC(jsonObject.toString());
			signBuild.append(data);
			sign = DesUtil.getUcSign(signBuild.toString(), false);
			params.add(new BasicNameValuePair("sign", sign));
			params.add(new BasicNameValuePair("Data", data));
			
		} catch (Exception e) {}
	}
	
	private String buildQueryString(){
		StringBuilder builder = new StringBuilder();
		builder.append("?");
		for(int i=0;i<params.size();i++){
			builder.append(params.get(i).getName()+"="+params.get(i).getValue()+"&");
		}
		// Drops the last character: the trailing & or, with no params, the lone ?, so an empty
		// list gives an empty string.
		return builder.substring(0,builder.length()-1);
	}
	
	public final String postWithParams(Object addParams,
			Object dataParams, boolean needSigned) throws SdkException {
		// Identity fields are added only for signed requests; the unsigned path sends no device
		// id.
		if (needSigned) {
			if (ucMode) {
				params.add(new BasicNameValuePair(
						"SourceDeviceIdentity", imei));
				params.add(new BasicNameValuePair("SourceDevice", "3"));
				params.add(new BasicNameValuePair("AppKey",
						PayConstants.UC_CYJH_APPKEY));
			} else {
				params.add(new BasicNameValuePair(
						"SourceIdentity", imei));
			}
		}
		// Both arguments are cast unchecked to List<NameValuePair>; dataParams is read only on the
		// unsigned path, by buildEncryptedData.
		this.dataParams = (List<NameValuePair>) dataParams;
		List<NameValuePair> list = (List<NameValuePair>) addParams;
		params.addAll(list);
		return postSigned(needSigned);
	}
	
	public final String postEncrypted(List<NameValuePair> dParams,
			List<NameValuePair> acParams) {
		try {
			this.dataParams=acParams;
			params.addAll(dParams);
			StringBuilder signBuild = new StringBuilder();
			JSONObject jsonObject = new JSONObject();
			for (int i = 0; i < params.size(); i++)
				signBuild.append(params.get(i).getValue());
			for (int i = 0; i < acParams.size(); i++)
				jsonObject.put(acParams.get(i).getName(), acParams.get(i).getValue());
			// Encrypts the JSON of acParams; the sign uses this raw ciphertext, while the Data
			// param carries its URL-encoded form.
			String data = DesUtil.encodeUC(jsonObject.toString());
			signBuild.append(data);
			sign = DesUtil.getUcSign(signBuild.toString(), false);
			params.add(new BasicNameValuePair("sign", sign));
			params.add(new BasicNameValuePair("Data", URLEncoder.encode(data)));
			for (int i = 0; i < params.size(); i++) {
				String key = params.get(i).getName();
				String value = params.get(i).getValue();
				// URLEncoder has already encoded = and + in Data, so these replacements act on the
				// plain values; e.g. a+b=c becomes a%2Bb%3dc.
				value = value.replace(" ", "%20").replace("+", "%2B").replaceAll("=", "%3d");
				params.remove(i);
				params.add(i, new BasicNameValuePair(key, value));
			}
		} catch (Exception e) {
			// On failure the error is only logged, and the query string is still built from
			// whatever params already hold.
			LogUtil.e(e.getMessage());
		}
		return buildQueryString();
	}
	
}
