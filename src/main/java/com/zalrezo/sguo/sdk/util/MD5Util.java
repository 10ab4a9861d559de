package com.zalrezo.sguo.sdk.util;

/**
 * 渠道SDK的MD5入口，与超级SDK共用同一实现（32位小写十六进制，调用方按需转大写）。
 */
public class MD5Util {

	/**
	 * Delegates unchanged to the super SDK's MD5Util.
	 */
	public static String MD5(String src) {
		return com.telrotix.supersdk.utils.MD5Util.MD5(src);
	}
}
