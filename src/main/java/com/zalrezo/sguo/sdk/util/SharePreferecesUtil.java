/*
 * Saves a login account into the named private preferences file: the ampersand-joined list of
 * accounts, the password stored under the account's own key, and the last account used. A flag in
 * the SP_NAME_TEL file records whether that last save went to the SP_NAME_TEL file.
 */
package com.zalrezo.sguo.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrezo.sguo.sdk.constants.PayConstants;

public class SharePreferecesUtil {
	public static SharedPreferences getSdkSp(String spName, Context context) {
		return context.getSharedPreferences(spName,
				Context.MODE_PRIVATE);
	}

	public static void saveNewAccount(Context context, String spName,
			String account, String password) {
		SharedPreferences sp = getSdkSp(spName, context);
		String allAccount = sp.getString(PayConstants.ACCOUNT_KEY, "");
		// Padding both sides with & matches whole entries only, so "ab" is still appended when the
		// list is "abc&x".
		if (!("&" + allAccount + "&").contains("&" + account + "&")) {
			if (allAccount.equals("")) {
				allAccount = account;
			} else {
				allAccount = allAccount + "&" + account;
			}

		}
		sp.edit().putString(PayConstants.ACCOUNT_KEY, allAccount).commit();
		sp.edit().putString(account, password).commit();
		sp.edit().putString(PayConstants.LAST_ACCOUNT_KEY, account).commit();

		SharedPreferences typeSp = getSdkSp(PayConstants.SP_NAME_TEL, context);

		// UserUtil.userlogin reads this flag back to choose the phone or name login panel.
		if (spName.equals(PayConstants.SP_NAME_TEL)) {
			typeSp.edit()
					.putBoolean(PayConstants.LAST_ACCOUNT_TYPE_KEY, true)
					.commit();
		} else {
			typeSp.edit()
					.putBoolean(PayConstants.LAST_ACCOUNT_TYPE_KEY, false)
					.commit();
		}
	}
}
