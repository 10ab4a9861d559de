package com.zalrezo.sguo.sdk.main;

import android.content.Context;

import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.util.UserUtil;

/**
 * The channel SDK's state that its panels share: whether the game is authorised, and the float
 * logo.
 */
public class SGuoMainPay {

	private static boolean authStatus = false;

	public static void setAuth(boolean auth, String key) {
		authStatus = auth;
	}

	public static boolean getAuthStatus() {
		return authStatus;
	}

	/**
	 * Shows the float logo for an authorised game with a logged-in user.
	 */
	public static void showSdkFloatWindow(Context context) {
		if (authStatus && UserUtil.getLoginResult() != null) {
			OverlayManager.getInstance().show(context);
		}
	}

	/**
	 * Removes the float logo without checking anything.
	 */
	public static void closeSdkFloatWindowDontJuage(Context context) {
		OverlayManager.getInstance().removeViews();
	}
}
