/*
 * Static validators for arguments to the SDK's auth, login and payment entry points. Each returns
 * false at the first failed check instead of throwing, and true otherwise. A string that is null
 * or empty counts as missing. The payment check tests the order's fields first, then the currency
 * settings.
 */
package com.zalrezo.sguo.sdk.util;

import android.content.Context;

import com.zalrezo.sguo.sdk.callback.AuthCallBack;
import com.zalrezo.sguo.sdk.callback.LoginCallBack;
import com.zalrezo.sguo.sdk.callback.PayCallBack;
import com.zalrezo.sguo.sdk.callback.RegisterCallBack;
import com.zalrezo.sguo.sdk.model.PayOrder;
import com.zalrezo.sguo.sdk.model.PaySetting;
import com.zalrezo.sguo.sdk.model.ScreenType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ParamUtil {

	/**
	 * Checks run in order: context, direction, gameName, urlStr, protocol. For example, urlStr ""
	 * returns false even when every other argument is set. Only these five arguments are tested.
	 */
	public static boolean checkAuthParams(Context context, int direction,
			String gameName, String urlStr, String protocol,
			String packageStr, AuthCallBack authCallBack) {
		if (context == null) {
			return false;
		}
		// direction must equal one of the two ScreenType constants; any other int fails.
		if (direction != ScreenType.SCREEN_LAND
				&& direction != ScreenType.SCREEN_PORT) {
			return false;
		}
		if (gameName == null || gameName.equals("")) {
			return false;
		}
		if (urlStr == null || urlStr.equals("")) {
			return false;
		}
		if (protocol == null || protocol.equals("")) {
			return false;
		}

		return true;
	}

	/**
	 * Fails only on a null context. Otherwise it logs each key and value through LogUtil.i and
	 * returns true, so the map's contents never change the result.
	 */
	public static boolean checkAuthParams(Context context,
			HashMap<String, String> extMap) {
		if (context == null) {
			return false;
		}

		Iterator iter = extMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			LogUtil.i("key:" + key + " val:" + val);
		}

		return true;
	}

	/**
	 * Only the context is tested, so null callbacks still pass.
	 */
	public static boolean checkLoginParams(Context context,
			LoginCallBack loginCallBack, RegisterCallBack registerCallBack) {
		if (context == null) {
			return false;
		}
		return true;
	}

	public static boolean checkPayParams(Context context, PayOrder order,
			PaySetting payInfo, PayCallBack callback) {
		if (context == null) {
			return false;
		}
		// order and payInfo are read without null checks, so callers must pass both non-null.
		double amount = order.getAmount();
		String orderid = order.getOrderid();
		String gamename = order.getGamename();
		String gameserver = order.getGameserver();
		String rolename = order.getRolename();
		
		// 判断订单信息
		if (amount <= 0) {
			return false;
		}
		if (orderid == null || orderid.equals("")) {
			return false;
		}
		if (gamename == null || gamename.equals("")) {
			return false;
		}
		if (gameserver == null || gameserver.equals("")) {
			return false;
		}
		if (rolename == null || rolename.equals("")) {
			return false;
		}
		
		// 判断货币信息
		if (payInfo.isCustomPrice()) {
		} else {
			String currencyname = payInfo.getCurrencyname();
			double proportion = payInfo.getProportion();
			if (currencyname == null || currencyname.equals("")) {
				return false;
			}
			// The proportion must also be strictly positive, so 0 fails.
			if (proportion <= 0) {
				return false;
			}
		}

		return true;
	}

}
