/*
 * Holds one private preferences file for SDK flags for the whole process. getInstance creates it
 * from the first Context passed and ignores any later Context.
 */
package com.zalrezo.pay.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK本地参数
 */
public class KPSDKParams {
	private static KPSDKParams INSTANCE = null;
	public static final String SettingFile = "KPSDKParams";
	private static final String FIRST_RUN = "first_run";
	protected SharedPreferences mSettings;

	private KPSDKParams(Context mContext) {
		mSettings = mContext.getSharedPreferences(SettingFile, Context.MODE_PRIVATE);
	}

	public static synchronized KPSDKParams getInstance(Context mContext) {
		if (INSTANCE == null) {
			INSTANCE = new KPSDKParams(mContext);
		}
		return INSTANCE;
	}

	/**
	 * 返回是否首次运行（未存过时为true），并把标记改存为 value
	 */
	public boolean getFirstRun(boolean value) {
		boolean firstRun = mSettings.getBoolean(FIRST_RUN, true);
		// commit writes synchronously before the old value is returned, so getFirstRun(false)
		// returns true on the first call and false on every later one.
		mSettings.edit().putBoolean(FIRST_RUN, value).commit();
		return firstRun;
	}
}
