/*
 * Reads the remembered accounts and their stored passwords from two SDK preference files, one for
 * phone-number accounts and one for named game accounts. isLastLoginTel instead asks the login
 * result held in memory by UserUtil.
 */
package com.zalrezo.pay.storage;

import android.content.Context;

import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.model.response.LoginResult;
import com.zalrezo.sguo.sdk.util.SharePreferecesUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;

/**
 * 本地保存的手机账号与游戏账号（与登录框共用同一份存储）
 */
public class AccountStorage {

	/** 当前登录是否为手机号登录 */
	public static boolean isLastLoginTel() {
		LoginResult result = UserUtil.getLoginResult();
		// False when no login result is held, so before any login this reports a non-phone login.
		return result != null && result.isTelLogin();
	}

	/** 上次登录是否为手机号登录 */
	public static boolean isTelAccountLogin(Context context) {
		// Defaults to true, so on a first run with nothing saved it reports a phone-number login.
		return SharePreferecesUtil.getSdkSp(PayConstants.SP_NAME_TEL, context)
				.getBoolean(PayConstants.LAST_ACCOUNT_TYPE_KEY, true);
	}

	public static String getTelAccount(Context context) {
		return SharePreferecesUtil.getSdkSp(PayConstants.SP_NAME_TEL, context)
				.getString(PayConstants.LAST_ACCOUNT_KEY, null);
	}

	public static String getNameAccount(Context context) {
		return SharePreferecesUtil.getSdkSp(PayConstants.SP_NAME, context)
				.getString(PayConstants.LAST_ACCOUNT_KEY, null);
	}

	/** DES加密后的密码 */
	public static String getTelPassword(String account, Context context) {
		// Each password is stored under the account string itself as key, in the same file as the
		// last-account entry. An unknown account gives "".
		return SharePreferecesUtil.getSdkSp(PayConstants.SP_NAME_TEL, context)
				.getString(account, "");
	}

	/** DES加密后的密码 */
	public static String getNamePassword(String account, Context context) {
		return SharePreferecesUtil.getSdkSp(PayConstants.SP_NAME, context)
				.getString(account, "");
	}
}
