/*
 * A single shared object over a private SharedPreferences file with typed load and save methods.
 * The first getInstance call builds it from the application context. Later calls return that
 * object and ignore their context. One editor, created in the constructor, serves every write.
 * Each save, remove or clear commits at once. The string constants are key names for callers to
 * pass in.
 */
package com.zalrezo.sguo.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 本地系统设置
 * 
 */
public class SGAppSetting {

	/**
	 * This name selects the preferences file. Changing it points at a separate store, and values
	 * saved under the old name are no longer read.
	 */
	public final static String SettingFile = "SGAppConfig";
	/**
	 * These are key names for callers; this class reads none of them itself.
	 */
	public final static String DeviceMac = "devicemac";
	public final static String NetWorkOperator = "networkoperator";
	public final static String APP_ANALYS_STATUS = "analys_status";
	public final static String APP_STATES_TIME_STAR = "status_time_star";// 状态上报，时间开始
	public final static String APP_STATES_TIME_END = "status_time_end";// 状态上报，时间结束
	public final static String MobileNetworkTypeId = "MobileNetworkTypeId"; // 移动网络类型SDK
	public final static String ProductSDKVersion = "ProductSDKVersion"; // 产品SDK版本号
	public final static String DeviceBrandName = "DeviceBrandName"; // 设备品牌名称
	public final static String DeviceName = "DeviceName";// deviceName
	public final static String OSTypeVersion = "OSTypeVersion";// 系统版本
	public final static String Resolution = "Resolution";// 手机分辨率

	/**
	 * Shared by all write methods. Each one commits right after its change, so nothing is left
	 * pending in the editor.
	 */
	protected SharedPreferences.Editor mEditor;
	protected SharedPreferences mSettings;

	private static SGAppSetting mInstance = null;

	/**
	 * The constructor is private, so instances come only from getInstance.
	 */
	private SGAppSetting(Context context) {
		this.mSettings = context.getSharedPreferences(SettingFile,
				Context.MODE_PRIVATE);
		this.mEditor = this.mSettings.edit();
	}

	/**
	 * The outer null check skips the lock once the object exists. The inner check stops two
	 * threads that both saw null from each building one. Keeping the application context means the
	 * object never holds an Activity.
	 */
	public static SGAppSetting getInstance(Context context) {
		if (mInstance == null) {
			synchronized (SGAppSetting.class) {
				if (mInstance == null)
					mInstance = new SGAppSetting(
							context.getApplicationContext());
			}
		}
		return mInstance;
	}

	public void clearkeys() {
		mEditor.clear();
		// This removes every key in this file, including keys written by other code that uses the
		// same file name.
		mEditor.commit();
	}

	public boolean contains(String key) {
		return mSettings.contains(key);
	}

	public boolean loadBooleanKey(String key, boolean defaultValue) {
		return mSettings.getBoolean(key, defaultValue);
	}

	public int loadIntKey(String key, int defaultValue) {
		return mSettings.getInt(key, defaultValue);
	}

	/**
	 * Returns "" when the key is absent.
	 */
	public String loadKey(String key) {
		if (TextUtils.isEmpty(mSettings.getString(key, ""))) {
		}
		return mSettings.getString(key, "");
	}

	public long loadLongKey(String key, long defaultValue) {
		return mSettings.getLong(key, defaultValue);
	}

	public void removeKey(String key) {
		mEditor.remove(key);
		// commit writes on the calling thread, and its boolean result is dropped.
		mEditor.commit();
	}

	public void saveBooleanKey(String key, boolean value) {
		mEditor.putBoolean(key, value);
		mEditor.commit();
	}

	public void saveIntKey(String key, int value) {
		mEditor.putInt(key, value);
		mEditor.commit();
	}

	public void saveKey(String key, String value) {
		mEditor.putString(key, value);
		mEditor.commit();
	}

	public void saveLongKey(String key, long value) {
		mEditor.putLong(key, value);
		mEditor.commit();
	}

}
