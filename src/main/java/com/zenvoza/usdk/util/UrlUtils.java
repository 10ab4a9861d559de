/*
 * Percent-encodes a whole string and returns an empty string for null or empty input.
 */
package com.zenvoza.usdk.util;

import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * URL辅助类
 * 
 *
 */
public class UrlUtils {
	public static String encodeUrl(String url) {
		// URLEncoder writes spaces as "+", so each "+" is rewritten as "%20": "a b" becomes
		// "a%20b".
		return TextUtils.isEmpty(url) ? "" :
			URLEncoder.encode(url).replace("+", "%20");//“+” 在url中会转换为空格，解决下
	}
}
