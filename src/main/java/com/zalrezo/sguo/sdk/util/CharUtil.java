/*
 * Character helpers used for length counting and for masking phone numbers.
 */
package com.zalrezo.sguo.sdk.util;

/**
 * 字符工具
 */
public class CharUtil {

	/**
	 * 是否为中文字符（CJK统一汉字）
	 */
	static boolean isChinese(char c) {
		// U+4E00 to U+9FA5 is the basic CJK block; extension characters and Chinese punctuation
		// count as not Chinese.
		return c >= '\u4e00' && c <= '\u9fa5';
	}

	/**
	 * 字符串中是否含有中文
	 */
	public static boolean isChinese(String str) {
		// Stops at the first match. An empty string returns false and a null string throws.
		for (int i = 0; i < str.length(); i++) {
			if (isChinese(str.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 隐藏手机号中间四位，如 13812345678 → 138****5678；不足7位的原样返回
	 */
	public static String getVisibilyPhone(String phone) {
		if (phone == null || phone.length() < 7) {
			return phone;
		}
		// substring(7) keeps everything after the seventh character, so a 7-character input such
		// as 1234567 becomes 123****.
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}
}
