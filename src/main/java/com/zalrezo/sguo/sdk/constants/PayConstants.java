package com.zalrezo.sguo.sdk.constants;

import com.telrotix.supersdk.api.SGSuperConstants;
import com.zalrezo.sguo.sdk.model.ScreenType;

/**
 * The channel SDK's settings. The names it shares with SGSuperConstants mean the same; the game's
 * values are copied in from the super SDK when the game authorises.
 */
public class PayConstants {

    public static String IMEI;
    public static String TAG;
    public static String TAG_ID;
    public static String PARAM;
    public static String APP_VERSION;
    public static String APPID;
    public static String CHANNEL_KEY;
    public static String GAME_ID = "";
    public static String GAME_NAME;
    public static String JAR_VERSION = SGSuperConstants.JAR_VERSION;
    public static String[] oauthkeys = SGSuperConstants.oauthkeys;

    /** The user centre's AppKey: the game's AppKey. */
    public static String UC_CYJH_APPKEY;

    /** ScreenType.SCREEN_LAND or SCREEN_PORT. */
    public static int CURRENT_SCREEN_TYPE = ScreenType.SCREEN_LAND;
    public static boolean FULL_SCREEN = true;
    public static boolean SWITCH_ACCOUNT = true;
    public static boolean IS_SHOW_TOAST = false;

    /** Whether the float logo is shown in this foreground session. */
    public static boolean ISACTIVE = false;

    /** The last account, and whether it logs in automatically (older login helper). */
    public static String LOGIN_ACCOUNT;
    public static boolean IS_AUTO_LOGIN = false;

    /** Preference files of the name accounts and the phone accounts, and their keys. */
    public static final String SP_NAME = "sguo_sdk_account";
    public static final String SP_NAME_TEL = "sguo_sdk_account_tel";
    public static final String ACCOUNT_KEY = "account_list";
    public static final String LAST_ACCOUNT_KEY = "last_account";
    public static final String LAST_ACCOUNT_TYPE_KEY = "last_account_is_tel";

    /** Pay types, as the pay server's config numbers them. */
    public static final int PAY_CHANNEL_ALIPAY = 1;
    public static final int PAY_CHANNEL_SS = 2;
    public static final int PAY_CHANNEL_VOUCHERS = 5;
    public static final int PAY_CHANNEL_WEIXIN_CODE = 7;
    public static final int PAY_CHANNEL_SP = 106;
    public static final int PAY_CHANNEL_WEBPAY = 108;

    public static String SG_FOLDER_PATH = SGSuperConstants.SG_FOLDER_PATH;
    public static String SG_UPDATA_PATH = SGSuperConstants.SG_UPDATA_PATH;
    public static String SG_RES_URI = SGSuperConstants.SG_RES_URI;
    public static String SG_RES_PACKAGE_NAME = SGSuperConstants.SG_RES_PACKAGE_NAME;
}
