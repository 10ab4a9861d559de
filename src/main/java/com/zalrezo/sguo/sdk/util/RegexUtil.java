/*
 * Checks account, password, phone number and email strings. The account, password and phone checks
 * show a Chinese toast through ToastUtil on failure and return false. matchesPwdOne and
 * matchesEmail only return the match result. Both password methods share one pattern.
 */
package com.zalrezo.sguo.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

/**
 * 正则表达式
 */
public class RegexUtil {

	/**
	 * This allows 6 to 12 letters, digits or underscores. String.matches must cover the whole
	 * string.
	 */
	private static final String pwdRegex = "^\\w{6,12}$";

	/**
	 * Only the first failing rule shows a toast, tested as empty, under 6, over 20, then a space
	 * or colon. For example, "abc12" shows "too short". account must be non-null.
	 */
	public static boolean matchesAccount(Context mContext, String account) {
		if (account.equals("")) {
			ToastUtil.showToast("账号不能为空", mContext);
			return false;
		} else if (account.length() < 6) {
			ToastUtil.showToast("账号太短", mContext);
			return false;
		} else if (account.length() > 20) {
			ToastUtil.showToast("账号太长", mContext);
			return false;
		} else if (account.contains(" ") || account.contains(":")) {
			ToastUtil.showToast("账号不合法", mContext);
			return false;
		}
		return true;
	}

	/**
	 * 匹配密码
	 * 
	 * @param pwd 密码
	 */
	public static boolean matchesPwd(Context mContext, String pwd) {
		if (!pwd.matches(pwdRegex)) {
			// The failure text is looked up by resource name through ResourceHelper.
			ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString("cyjh_pwd_rex_check"), mContext);
			return false;
		}
		return true;
	}

	public static boolean matchesPwdOne(Context mContext, String pwd) {
		return pwd.matches(pwdRegex);
	}

	public static boolean matchesPhoneNum(Context mContext, String phoneNum) {

		// TextUtils.isEmpty also treats null as empty. Any string of 11 or more characters passes.
		if (TextUtils.isEmpty(phoneNum)) {
			ToastUtil.showToast("手机号不能为空", mContext);
		} else if (phoneNum.length() < 11) {
			ToastUtil.showToast("手机号位数不对", mContext);
		} else {
			return true;
		}
		return false;
	}

	// 表示一个email地址必须由若干个字符、数字、"."、"-"和"_"组成，
	// 而且，每个email都必须包含"@"和"."。
	private static final String email_regexp = "(?:\\w[-._\\w]*\\w@\\w[-._\\w]*\\w\\.\\w{2,3}$)";

	public static boolean matchesEmail(String email) {
		return email.matches(email_regexp);
	}

}
