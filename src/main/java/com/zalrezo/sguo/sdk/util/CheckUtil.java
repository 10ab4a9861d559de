/*
 * Static checks for form input and server responses. length counts each CJK character as 2, and
 * checkPwdLength relies on that count. checkCode hands non-null responses to a ResultHandler's
 * checkResponse.
 */
package com.zalrezo.sguo.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.telrotix.supersdk.model.response.ResultWrapper;

/**
 * 输入校验与返回码检查
 */
public class CheckUtil {

	/** 手机号：1开头的11位数字 */
	private static final String phoneRegex = "^1\\d{10}$";

	/** 账号：字母、数字或中文 */
	private static final String userNameRegex = "^[a-zA-Z0-9\u4e00-\u9fa5]+$";

	/**
	 * 给输入框加上过滤器，去掉输入中的空格
	 */
	public static void inputFilterSpace(EditText editText) {
		// setFilters replaces any filters the field already had, such as a max-length filter.
		editText.setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				String input = source.subSequence(start, end).toString();
				// Returning null keeps the typed text unchanged. Otherwise the text minus its
				// spaces replaces it, so pasting "a b" inserts "ab".
				return input.contains(" ") ? input.replace(" ", "") : null;
			}
		} });
	}

	public static boolean isPhoneNumberValid(String phone) {
		// A null phone throws. 13812345678 matches, but 23812345678 (wrong first digit) and
		// 1381234567 (only 10 digits) do not.
		return phone.matches(phoneRegex);
	}

	/**
	 * 短信验证码：至少4位，与手机注册面板的判断一致
	 */
	public static boolean checkCodeValid(String code) {
		return !TextUtils.isEmpty(code) && code.length() >= 4;
	}

	public static boolean checkEmailValid(String email) {
		return RegexUtil.matchesEmail(email);
	}

	/**
	 * 密码格式，沿用RegexUtil的密码规则
	 */
	public static boolean checkpwdValid(String pwd) {
		return RegexUtil.matchesPwdOne(null, pwd);
	}

	/**
	 * 密码长度，与登录时的长度限制一致（6到29）
	 */
	public static boolean checkPwdLength(String pwd) {
		int length = length(pwd);
		// Uses the weighted length, so three Chinese characters count as 6 and pass, while five
		// ASCII characters count as 5 and fail.
		return length >= 6 && length <= 29;
	}

	public static boolean checkUserNameValid(String userName) {
		return userName.matches(userNameRegex);
	}

	/**
	 * 字符串长度，中文按2个字符计
	 */
	public static int length(String str) {
		int length = 0;
		for (int i = 0; i < str.length(); i++) {
			// Each char is tested alone, so a character outside the basic plane is two chars
			// counted as 1 each.
			length += CharUtil.isChinese(str.charAt(i)) ? 2 : 1;
		}
		return length;
	}

	public static boolean checkNetworkConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which counts as
		// disconnected.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 返回为空时false；code为201或202时按ResultHandler的方式注销并返回false；其余交给调用方判断
	 */
	public static boolean checkCode(ResultWrapper wrapper, Context context) {
		if (wrapper == null) {
			return false;
		}
		// ResultHandler is subclassed anonymously with no overrides, only to call checkResponse
		// once.
		return new ResultHandler(context) {
		}.checkResponse(wrapper);
	}
}
