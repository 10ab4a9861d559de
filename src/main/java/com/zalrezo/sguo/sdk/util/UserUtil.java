/*
 * Opens a login dialog prefilled with the last used account. userlogin reads the type flag that
 * SharePreferecesUtil.saveNewAccount writes and routes to the phone or the name path. Each path
 * loads that file's last account and its stored password, decodes the password with DesUtil and
 * passes both to a DialogManager2 panel. The latest LoginResult is kept in one static field shared
 * by all callers.
 */
package com.zalrezo.sguo.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.model.response.LoginResult;
import com.telrotix.supersdk.utils.DesUtil;

public class UserUtil {
	private static LoginResult loginResult = null;

	public static LoginResult getLoginResult() {
		return loginResult;
	}

	public static void setLoginResult(LoginResult loginResult) {
		UserUtil.loginResult = loginResult;
	}

	public static void userlogin(Context context) {
		SharedPreferences sp = SharePreferecesUtil.getSdkSp(
				PayConstants.SP_NAME_TEL, context);

		// The default is true, so when no flag has been saved yet the phone-number panel is shown.
		boolean type = sp
				.getBoolean(PayConstants.LAST_ACCOUNT_TYPE_KEY, true);
		if (type) {// tel
			userloginByTel(context);
		} else {
			userloginByName(context);
		}
	}

	public static void userloginByName(Context context) {
		SharedPreferences sp = SharePreferecesUtil.getSdkSp(
				PayConstants.SP_NAME, context);
		String account = sp.getString(PayConstants.LAST_ACCOUNT_KEY, null);
		// With no saved account, the panel opens with both account and password null.
		if (account == null) {
			DialogManager2.getInstance().showAccountLoginPanel(context, null, null);
		} else {
			String password;
			try {
				password = DesUtil.decode(SharePreferecesUtil.getSdkSp(
						PayConstants.SP_NAME, context).getString(account, ""));
				DialogManager2.getInstance().showAccountLoginPanel(context, account, password);
			} catch (Exception e) {
				DialogManager2.getInstance().showAccountLoginPanel(context, account, "");
			}

		}
	}

	public static void userloginByTel(Context context) {
		SharedPreferences sp = SharePreferecesUtil.getSdkSp(
				PayConstants.SP_NAME_TEL, context);
		String account = sp.getString(PayConstants.LAST_ACCOUNT_KEY, null);
		if (account == null) {
			DialogManager2.getInstance().showLoginPanel(context, null, null);
		} else {
			String password;
			try {
				password = DesUtil.decode(SharePreferecesUtil.getSdkSp(
						PayConstants.SP_NAME_TEL, context).getString(account,
						""));
				DialogManager2.getInstance().showLoginPanel(context, account, password);
			} catch (Exception e) {
				DialogManager2.getInstance().showLoginPanel(context, account, "");
			}

		}
	}
}
