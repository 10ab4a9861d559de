/*
 * Holds SDK-wide settings shared across the process: server endpoints, request type codes, folder
 * names for on-disk files, string keys for configuration entries, and public static fields that
 * other code assigns at runtime, such as the user token and channel key. The mutable fields are
 * plain statics with no synchronisation, so there is one copy for the whole process, read and
 * written directly.
 */
package com.telrotix.supersdk.api;

public class SGSuperConstants {

    private static final String OUT_URL = "http://sdkurl.example";  //外网地址

    private static final String IN_URL = "http://192.168.86.3:8069";

    private static final String XM_URL = "http://192.168.86.7:8082";


    /**
     * These are selector values for the base address; GET_NET_ADDRESS_URL below is built from
     * OUT_URL directly.
     */
    private static final int CONFIG_TYPE_OUT = 2;

    private static final int CONFIG_TYPE_IN = 1;

    private static final int CONFIG_TYPE_XM = 3;

    private static final int configType = CONFIG_TYPE_OUT;


    /**
     * Request type codes are the distinct small ints one through seven, compared by equality.
     */
    public static final int TYPE_AUTH = 0x0001;
    public static final int TYPE_LOGIN = 0x0002;
    public static final int TYPE_PAY = 0X0003;
    public static final int TYPE_GET_INFO = 0X0004;
    public static final int TYPE_FLOATVIEW = 0X0005;
    public static final int TYPE_OTHER = 0X0006;
    public static final int TYPE_APP = 0X0007;


    public static String TAG;
    public static String TAG_ID;
    public static String IMEI;

    public static String SG_FOLDER_PATH = "SGSuperSDK/";
    public static String SG_LOG_PATH = "Log/";
    public static String SG_PUBLIC_PATH = "Public/";
    /**
     * The crash folder is nested under the SDK root and resolves to "SGSuperSDK/Crash/"; the log,
     * public and update names carry no prefix here.
     */
    public static String KP_CRASH_PATH = SG_FOLDER_PATH + "Crash/";
    public static String SG_UPDATA_PATH = "updata/";


    /**
     * GAME_ID, USER_TOKEN and USER_OPENID start as empty strings, while APP_VERSION, GAME_NAME,
     * CHANNEL_KEY and PARAM start null, so readers must handle null until something assigns them.
     */
    public static String GAME_ID = "";
    public static String APP_VERSION;
    public static String GAME_NAME;
    public static String CHANNEL_KEY;
    public static String JAR_VERSION = "1.3.0";
    public static String APPID = "1";
    public static String PARAM;
    public static String USER_TOKEN = "";
    public static String USER_OPENID = "";

	public static String[] oauthkeys = { "YOUR_OAUTH_KEY_1",
			"YOUR_OAUTH_KEY_2",
			"YOUR_OAUTH_KEY_3",
			"YOUR_OAUTH_KEY_4"
			};

    public static final String GET_NET_ADDRESS_URL = OUT_URL + "/api/GetInterfaceAddress";

    /**
     * These are lookup keys for configuration values; renaming one changes which entry is read, so
     * each must match the source that supplies the values.
     */
    public static final String DEEP_CHANNEL_KEY = "SG_Channel";

    public static final String NEXT_CHANNEL_KEY = "ChannelKey";

    public static final String SWICH_ACCOUNT_KEY = "swithAccount";

    public static final String FULL_SCREEN_KEY = "fullScreen";

    public static final String GAME_NAME_KEY = "gameName";

    public static final String GAME_APPID_KEY = "AppId";

    public static final String GAME_APPKEY_KEY = "AppKey";

    public static final String GAME_SECRET_KEY = "SecretKey";
    
    public static final String GAME_APPVERSION_KEY = "AppVersion";

    public static final String SCREEN_TYPE_KEY = "screenType";

    public static final String PARAM_KEY = "param";


    /**
     * 资源名
     */
    public static String SG_RES_PATH = "Resource/";
    public static String SG_RES_NAME = "SGResApk.apk";
    /**
     * This resolves to "SGSuperSDK/Resource/SGResApk.apk" once, at class load, so reassigning
     * SG_FOLDER_PATH, SG_RES_PATH or SG_RES_NAME later does not change it.
     */
    public static String SG_RES_URI = SG_FOLDER_PATH + SG_RES_PATH + SG_RES_NAME;
    public static String SG_RES_PACKAGE_NAME = "com.telrotix.res";

}
