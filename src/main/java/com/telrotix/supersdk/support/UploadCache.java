/*
 * Remembers the last UpLoadData values in the private "SGUploadCacheFile" preferences and in an
 * in-memory copy, and reports whether newly given data matches them. Apart from getInstance,
 * updateUploadData is the only public entry. On a change it writes every field with saveUploadData
 * and then rebuilds the copy with loadUploadData, so the copy holds what was read back rather than
 * the caller's object.
 */
package com.telrotix.supersdk.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltato.supersdk.model.UpLoadData;

public class UploadCache {
	private static UploadCache instance = null;
	private Context mContext;
	private SharedPreferences mSettings;
	private SharedPreferences.Editor mEditor;
	/**
	 * Null until updateUploadData first gets non-null data; after that it is rebuilt from
	 * preferences on every store.
	 */
	private UpLoadData cachedData = null;

	private UploadCache(Context context) {
		this.mContext = context;
		this.mSettings = this.mContext.getSharedPreferences(
				"SGUploadCacheFile", Context.MODE_PRIVATE);
		this.mEditor = this.mSettings.edit();
	}

	/**
	 * Missing numbers read back as 0 and missing strings as an empty string, so a null text field
	 * saved earlier comes back empty.
	 */
	private void loadUploadData() {
		this.cachedData = new UpLoadData();
		this.cachedData.setPower(this.mSettings.getLong("power", 0L));
		this.cachedData.setRoleLevel(this.mSettings.getInt("roleLevel", 0));
		this.cachedData.setPartyName(loadKey("partyName"));
		this.cachedData.setVipLevel(loadKey("vipLevel"));
		this.cachedData.setGuildName(loadKey("guildName"));
		this.cachedData.setGuildLevel(loadKey("guildLevel"));
		this.cachedData.setGuildLeader(loadKey("guildLeader"));
		this.cachedData.setGameRoleBalance(loadKey("gameRoleBalance"));
		this.cachedData.setServerID(loadKey("serverID"));
		this.cachedData.setServerName(loadKey("serverName"));
		this.cachedData.setRoleId(loadKey("roleId"));
		this.cachedData.setRoleName(loadKey("roleName"));
		this.cachedData.setRoleCTime(loadKey("roleCTime"));
		this.cachedData.setRoleLevelMTime(loadKey("roleLevelMTime"));
		this.cachedData.setGuildId(loadKey("guildId"));
	}

	/**
	 * Each of the 15 values is committed on its own, one synchronous disk write each; a null text
	 * value removes its key.
	 */
	private void saveUploadData(UpLoadData data) {
		long power = data.getPower();
		this.mEditor.putLong("power", power);
		this.mEditor.commit();

		int roleLevel = data.getRoleLevel();
		this.mEditor.putInt("roleLevel", roleLevel);
		this.mEditor.commit();

		saveKey("partyName", data.getPartyName());
		saveKey("vipLevel", data.getVipLevel());
		saveKey("guildName", data.getGuildName());
		saveKey("guildLevel", data.getGuildLevel());
		saveKey("guildLeader", data.getGuildLeader());
		saveKey("gameRoleBalance", data.getGameRoleBalance());
		saveKey("serverID", data.getServerID());
		saveKey("serverName", data.getServerName());
		saveKey("roleId", data.getRoleId());
		saveKey("roleName", data.getRoleName());
		saveKey("roleCTime", data.getRoleCTime());
		saveKey("roleLevelMTime", data.getRoleLevelMTime());
		saveKey("guildId", data.getGuildId());
	}

	/**
	 * && binds tighter than ||, so this is true when both strings are non-empty and equal, or when
	 * both are null or empty. For example ("a","a") and (null,"") give true, while ("a","") gives
	 * false.
	 */
	private static boolean isSameText(String first, String second) {
		return (!TextUtils.isEmpty(first))
				&& (!TextUtils.isEmpty(second))
				&& (first.equals(second))
				|| ((TextUtils.isEmpty(first)) && (TextUtils
						.isEmpty(second)));
	}

	public static UploadCache getInstance(Context context) {
		if (instance == null){
			synchronized(UploadCache.class){
				if(instance == null){
		          instance = new UploadCache(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	private String loadKey(String key) {
		if (TextUtils.isEmpty(this.mSettings.getString(key, "")));
		return this.mSettings.getString(key, "");
	}

	private void saveKey(String key, String value) {
		this.mEditor.putString(key, value);
		this.mEditor.commit();
	}

	/**
	 * Returns true when the given data matches the cached data; otherwise
	 * stores it as the new cache and returns false.
	 */
	public final boolean updateUploadData(UpLoadData data) {
		// flag is never set, so false is returned after every store, and true comes only from the
		// early return below.
		boolean flag = false;
		// cachedData starts null in each process, so the first call always stores non-null data
		// and returns false, even if the preferences already hold the same values.
		if (this.cachedData == null && data != null) {
			saveUploadData(data);
			loadUploadData();
		} else {
			try {
				// Null data counts as unchanged and returns true. Every
				// text field, roleLevel and power must match for a true result.
				if (data == null
						|| (isSameText(data.getGameRoleBalance(),
								this.cachedData.getGameRoleBalance())
						&& isSameText(data.getGuildLevel(),
								this.cachedData.getGuildLevel())
						&& isSameText(data.getGuildLeader(),
								this.cachedData.getGuildLeader())
						&& isSameText(data.getGuildId(),
								this.cachedData.getGuildId())
						&& isSameText(data.getRoleId(),
								this.cachedData.getRoleId())
						&& isSameText(data.getRoleCTime(),
								this.cachedData.getRoleCTime())
						&& isSameText(data.getPartyName(),
								this.cachedData.getPartyName())
						&& isSameText(data.getGuildName(),
								this.cachedData.getGuildName())
						&& isSameText(data.getServerName(),
								this.cachedData.getServerName())
						&& isSameText(data.getServerID(),
								this.cachedData.getServerID())
						&& isSameText(data.getVipLevel(),
								this.cachedData.getVipLevel())
						&& isSameText(data.getRoleName(),
								this.cachedData.getRoleName())
						&& isSameText(data.getRoleLevelMTime(),
								this.cachedData.getRoleLevelMTime())
						&& data.getRoleLevel() == this.cachedData.getRoleLevel()
						&& data.getPower() == this.cachedData.getPower())) {
					// Nothing is written, so the preferences and cachedData stay as they were.
					return true;
				}
			} catch (Exception e) {
			}

			// Reached when any field differs or the comparison threw. Example: cached roleLevel 10
			// and given 11 with all else equal; the data is stored, cachedData is reloaded and
			// false is returned, and the same data on the next call returns true.
			saveUploadData(data);
			loadUploadData();
		}
		return flag;
	}
}
