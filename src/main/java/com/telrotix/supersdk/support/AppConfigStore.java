/*
 * Keeps one process-wide handle on the private "SGAppConfig" preferences, letting callers check
 * whether a key exists or store a string under it. Every caller shares the same editor, and each
 * save commits at once.
 */
package com.telrotix.supersdk.support;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfigStore {
	private static AppConfigStore instance = null;
	private SharedPreferences.Editor mEditor;
	private SharedPreferences mSettings;

	private AppConfigStore(Context context) {
		this.mSettings = context.getSharedPreferences(
				"SGAppConfig", Context.MODE_PRIVATE);
		this.mEditor = this.mSettings.edit();
	}

	public static AppConfigStore getInstance(Context context) {
		if (instance == null){
			synchronized(AppConfigStore.class){
				if(instance == null){
		          // Stored as the application context, so the instance never holds on to the
		          // caller's Activity.
		          instance = new AppConfigStore(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public final boolean contains(String key) {
		return this.mSettings.contains(key);
	}

	public final void saveKey(String key, String value) {
		this.mEditor.putString(key, value);
		this.mEditor.commit();
	}
}
