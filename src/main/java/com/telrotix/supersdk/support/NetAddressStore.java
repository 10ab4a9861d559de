/*
 * Singleton over the private "NetAddressUriSetting_SG" preferences that saves and reads string
 * values by key. The first getInstance call builds it from the application context, and every
 * later call returns that same instance, whatever context it passes.
 */
package com.telrotix.supersdk.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class NetAddressStore {
	private static NetAddressStore instance = null;
	private SharedPreferences.Editor mEditor;
	private Context mContext;
	private SharedPreferences mSettings;

	private NetAddressStore(Context context) {
		this.mContext = context;
		this.mSettings = this.mContext.getSharedPreferences(
				"NetAddressUriSetting_SG", Context.MODE_PRIVATE);
		this.mEditor = this.mSettings.edit();
	}

	public static NetAddressStore getInstance(Context context) {
		if (instance == null){
			synchronized(NetAddressStore.class){
				if(instance == null){
		          instance = new NetAddressStore(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public final String loadKey(String key) {
		if (TextUtils.isEmpty(this.mSettings.getString(key, "")));
		// Returns the stored string, or an empty string when the key is missing.
		return this.mSettings.getString(key, "");
	}

	public final void saveKey(String key, String value) {
		this.mEditor.putString(key, value);
		this.mEditor.commit();
	}
}
