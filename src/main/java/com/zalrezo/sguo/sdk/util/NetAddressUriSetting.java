/*
 * Holds string key constants and wraps one private SharedPreferences file, named by SettingFile,
 * in a process-wide single instance. getInstance must be called before anything else; it builds
 * the wrapper from the application context. Every load method then reads from that same file, and
 * every save, remove or clear method writes to it through one shared editor. Each write commits at
 * once, so a later load from any caller sees it.
 */
package com.zalrezo.sguo.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class NetAddressUriSetting {

	public static final String LOGIN_URL_KEY = "1";
	public static final String UPDAET_PWD_URL_KEY = "6";
	public static final String RECHARGE_RECORD_URL_KEY = "7";
	public static final String REGISTER_CHENCK_CODE_URL_KEY = "27";
	public static final String REGISTER_USER_NAME_URL_KEY = "28";
	public static final String GET_MESSAGELIST_URL_KEY = "8";
	public static final String GET_AMOUNTLIST_URL_KEY = "14";
	public static final String SEND_EMAIL_URL_KEY = "3";
	public static final String GET_USERINFO_URL_KEY = "4";
	public static final String CONSUME_AMOUNT_URL_KEY = "15";
	public static final String REGISTER_URL_KEY = "26";
	public static final String REGISTER_TEL_URL_KEY = "29";
	public static final String TENPAY_URL_KEY = "11";
	public static final String YEE_PAY_URL_KEY = "13";
	public static final String AUTH_URL_KEY = "19";
	public static final String ONLINE_PAY_URL_KEY = "12";
	public static final String SET_EMAIL_URL_KEY = "20";
	public static final String ALIPAY_URL_KEY = "10";
	public static final String READ_MSG_URL_KEY = "21";
	public static final String QUERY_MSG_URL_KEY = "24";
	public static final String SET_USERGAMEROLE_URL_KEY = "22";
	public static final String UPDATE_VERSION_URL_KEY = "23";
	/**
	 * Names the preferences file; changing it makes the class start on an empty file and leaves
	 * the old entries behind in the old one.
	 */
	public static final String SettingFile = "NetAddressUriSetting_SG";
	public static final String BINGD_TEL_URL_KEY = "31";
	public static final String BINGD_EMAIL_URL_KEY = "32";
	public static final String CHANGE_PASSWD_URL_KEY = "33";
	public static final String CHANGE_PASSWD_BY_TEL_URL_KEY = "34";
	public static final String CHANGE_PASSWD_BY_EMAIL_URL_KEY = "35";
	public static final String FIND_PASSWD_BY_TEL_URL_KEY = "36";
	public static final String FIND_PASSWD_BY_EMAIL_URL_KEY = "37";
	public static final String FIND_ACCOUNT_BY_TEL_URL_KEY = "38";
	public static final String FIND_ACCOUNT_BY_EMAIL_URL_KEY = "39";
	public static final String CHANGE_USER_INFO_URL_KEY = "40";
	public static final String GET_BINDING_INFO_URL_KEY = "41";
	public static final String CHANGE_EMAIL_URL_KEY = "42";
	public static final String GET_TEL_CHECKCODE_URL_KEY = "43";
	public static final String VALID_TEL_CODE_URL_KEY = "44";
	public static final String CHANGE_TEL_BY_EMAIL_URL_KEY = "45";
	public static final String CHECK_EMAIL_CHANGE_TEL_URL_KEY = "46";
	public static final String USER_UNBIND_EMAIL = "47";

	// CYJH 相关
	public static final String GET_CYJH_TEL_CHECKCODE_FOR_REG_URL_KEY = "35";
	/**
	 * Values in this group repeat ones above: "35", "36", "37", "39", "40", "41" and "42" are also
	 * used by the password, account and binding constants, so a value alone does not show which
	 * constant it came from.
	 */
	public static final String FIND_CYJH_PASSWD_BY_TEL_CODE_URL_KEY = "36";
	public static final String FIND_CYJH_PASSWD_BY_TEL_CHECKCODE_URL_KEY = "37";
	public static final String GET_CYJH_CHECKCODE_BY_OLDTEL_URL_KEY = "39";
	public static final String GER_CYJH_CHECKCODE_BY_NEWTEL_URL_KEY = "41";
	public static final String GET_CYJH_VERIFY_TEL_CHECKCODE_URL_KEY = "40";
	public static final String GET_CYJH_VERIFY_TEL_URL_KEY = "42";
	public static final String GET_CYJH_BINDING_INFO_URL_KEY = "53";
	public static final String GET_CYJH_SDK_FAQ_RUL_KEY = "54";

	public static final String LOGIN_PHONE_URL_KEY = "30";

	// 深度相关
	public static final String DEEP_LOGIN_KEY = "31";
	/**
	 * "31" to "33" match BINGD_TEL_URL_KEY, BINGD_EMAIL_URL_KEY and CHANGE_PASSWD_URL_KEY above.
	 */
	public static final String DEEP_CREATE_ORDER_KEY = "32";
	public static final String DEEP_LOAD_CALLBACK_URL_KEY = "33";
	public static final String DEEP_IS_DEBUG = "99999";

	// -------CYJH--
	public static final String LOGIN_CYJH_URL_KEY = "55";
	public static final String EDIT_CYJH_PWD_KEY_URL = "56";

	// 代金券
	/**
	 * 获取代金券列表
	 */
	public static final String GET_VOUCHERS_LIST_KEY = "58";
	/**
	 * 创建订单改版（生成唯一订单号）
	 */
	public static final String VOUCHERS_CREATE_ORDER_KEY = "57";
	/**
	 * 创建订单改版(生成可解析订单号)
	 */
	public static final String VOUCHERS_CREATE_ORDER_KEY2 = "69";

	/**
	 * 获取可用代金券列表
	 */
	public static final String GET_USABLE_VOUCHER_KEY = "59";

	/**
	 * 获取历史玩过的渠道游戏
	 */
	public static final String GET_USER_GAME_LIST_KEY = "60";

	/**
	 * 宝值充值
	 */
	public static final String VOUCHERS_RECHARGE_KEY = "61";

	/**
	 * 获取广告列表
	 */
	public static final String GET_ADVERT_LIST_KEY = "62";

	/**
	 * 用户点击广告事件
	 */
	public static final String USER_CLICK_ADVERT_KEY = "63";

	/**
	 * 用户在线活动用户
	 */
	public static final String USER_ONLINE_ACTIVE_KEY = "64";

	/**
	 * 去掉adapter的接口，截取葫芦侠url
	 */
	public static final String GET_VOUCHERS_URL_KEY = "99997";

	/**
	 * 显示、隐藏宝值DSK入口
	 */
	public static final String VOUCHERS_SHOW_STATUS_KEY = "99998";

	/**
	 * 判断用户是否领取过代金券
	 */
	public static final String GET_VOUCHER_USER_OR_NOT_KEY = "70";

	/**
	 * 获取代金券的代码接口
	 */
	public static final String GET_VOUCHER_CODE_INFO_KEY = "71";

	/**
	 * 合并充值的接口
	 */
	public static final String RECHARGE_ALL_KEY = "72";

	/**
	 * 防沉迷的key
	 */
	public static final String ANTI_ADDICTION = "73";
	/**
	 * 获取支付相关的信息
	 */
	public static final String GET_PAY_CONFIG_KEY = "74";
	/**
	 * 微信二维码支付
	 */
	public static final String GET_WX_SCANPAY_KEY = "75";
	/**
	 * 获取代金券数量
	 */
	public static final String GET_VOUCHERS_COUNT_KEY = "68";
	/**
	 * 优酷支付宝支付URL
	 */
	public static final String UC_PAY_WEB_ALIPAY_KEY = "66";
	/**
	 * 优酷银行卡企业账户支付URL
	 */
	public static final String UC_PAY_WEB_BANK_CARD_KEY = "67";

	private Context mContext;

	protected SharedPreferences mSettings;

	/**
	 * Created once in the constructor and shared by every save, remove and clear method, each of
	 * which commits straight after its change.
	 */
	protected SharedPreferences.Editor mEditor;

	/**
	 * Stays null until the first getInstance call, then holds that one instance for the life of
	 * the process.
	 */
	private static NetAddressUriSetting mInstance = null;

	private NetAddressUriSetting(Context ctx) {

		this.mContext = ctx;

		// MODE_PRIVATE limits the file to this application.
		this.mSettings = mContext.getSharedPreferences(SettingFile,
				Context.MODE_PRIVATE);
		this.mEditor = this.mSettings.edit();
	}

	/**
	 * 单例模式
	 */
	public static NetAddressUriSetting getInstance(Context context) {

		// The outer check skips the lock once the instance exists; the inner check, under the
		// class lock, stops two threads that both saw null from building two instances. Only the
		// first caller's context is used, reduced to its application context; contexts passed
		// later are ignored, and a null context on the first call throws NullPointerException.
		if (mInstance == null) {
			synchronized (NetAddressUriSetting.class) {
				if (mInstance == null)
					mInstance = new NetAddressUriSetting(
							context.getApplicationContext());
			}
		}
		return mInstance;
	}

	public void clearkeys() {
		// clear drops every entry in the file, including keys not named by the constants here.
		this.mEditor.clear();
		// commit writes to storage on the calling thread before returning.
		this.mEditor.commit();
	}

	public boolean contains(String key) {

		// True even when the stored value is an empty string, so this is the way to tell a stored
		// "" from a missing key in loadKey.
		return this.mSettings.contains(key);
	}

	public boolean loadBooleanKey(String key, boolean defValue) {
		// defValue is returned only when the key is absent; a key stored with another type makes
		// SharedPreferences throw ClassCastException, and the same holds for loadIntKey and
		// loadLongKey.
		return this.mSettings.getBoolean(key, defValue);
	}

	public int loadIntKey(String key, int defValue) {
		return this.mSettings.getInt(key, defValue);
	}

	public String loadKey(String key) {
		TextUtils.isEmpty(this.mSettings.getString(key, ""));
		// Returns "" when the key is missing.
		return this.mSettings.getString(key, "");
	}

	public long loadLongKey(String key, long defValue) {
		return this.mSettings.getLong(key, defValue);
	}

	public void removeKey(String key) {
		// Removing a key that is not present leaves the file unchanged.
		this.mEditor.remove(key);
		this.mEditor.commit();
	}

	public void saveBooleanKey(String key, boolean value) {
		this.mEditor.putBoolean(key, value);
		this.mEditor.commit();
	}

	public void saveIntKey(String key, int value) {
		this.mEditor.putInt(key, value);
		this.mEditor.commit();
	}

	public void saveKey(String key, String value) {
		// A null value is treated by SharedPreferences like removing the key.
		this.mEditor.putString(key, value);
		this.mEditor.commit();
	}

	public void saveLongKey(String key, long value) {
		this.mEditor.putLong(key, value);
		this.mEditor.commit();
	}
}
