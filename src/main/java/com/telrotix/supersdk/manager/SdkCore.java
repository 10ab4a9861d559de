/*
 * Central state for the SDK: holds the current context and a lazily loaded configuration map, and
 * copies selected configuration values into the static fields of SGSuperConstants. initSdk stores
 * the context, loads the plugin list and configuration through ComponentFactory, and initializes
 * each proxy. configure stores an activity, lets launch parameters override some config entries,
 * records device facts once, and publishes keys, IMEI, game name and channel. Each config getter
 * loads the configuration if it is still null, and returns a default when a key is absent or
 * cannot be parsed.
 */
package com.telrotix.supersdk.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telrotix.supersdk.api.SGSuperConstants;
import com.telrotix.supersdk.proxy.AppProxy;
import com.telrotix.supersdk.proxy.AuthProxy;
import com.telrotix.supersdk.proxy.FloatViewProxy;
import com.telrotix.supersdk.proxy.LoginProxy;
import com.telrotix.supersdk.proxy.OtherProxy;
import com.telrotix.supersdk.proxy.PayProxy;
import com.telrotix.supersdk.proxy.UserInfoProxy;
import com.telrotix.supersdk.model.SDKConfigData;
import com.telrotix.supersdk.support.AppConfigStore;
import com.telrotix.supersdk.utils.TelephoneUtil;

import java.util.HashMap;

public final class SdkCore {

    // 配置实体，包含:开发者 APPKEY,SECRET_KEY,游戏名称等
    private SDKConfigData sdkConfig;
    /**
     * Set by both initSdk and configure, and the later call wins; ComponentFactory and
     * DialogManager read it through getContext.
     */
    private Context context;
    // 主线程Handler
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    // 单例方法
    private static SdkCore instance;

    /**
     * 私有的构造方法
     */
    private SdkCore() {
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static SdkCore getInstance() {
        if (instance == null) {
            instance = new SdkCore();
        }
        return instance;
    }

    /**
     * 通过启动activity传入的参数进行初始化
     *
     * @param activity
     * @param params
     */
    public final void configure(Activity activity, HashMap<String, String> params) {
        // Must come before the config load below, because getSdkConfigData opens the assets
        // through this context.
        this.context = activity;

        try {

            // Launch params override config entries with the same key; the config is loaded here
            // when initSdk has not loaded it yet.
            if (sdkConfig == null) {
                sdkConfig = ComponentFactory.getInstance().getSdkConfigData();
            }
            // Example: params with screenType "0" replace any screenType from the asset file, so
            // getScreenType later returns 0. Keys not checked here are ignored.
            if (params != null && params != null && params.size() != 0) {
                if (params.containsKey("gameName")) {
                    sdkConfig.remove("gameName");
                    sdkConfig.put("gameName", params.get("gameName"));
                }
                if (params.containsKey("screenType")) {
                    sdkConfig.remove("screenType");
                    sdkConfig.put("screenType", params.get("screenType"));
                }
                if (params.containsKey("fullScreen")) {
                    sdkConfig.remove("fullScreen");
                    sdkConfig.put("fullScreen", params.get("fullScreen"));
                }
                if (params.containsKey("param")) {
                    sdkConfig.remove("param");
                    sdkConfig.put("param", params.get("param"));
                }
                // The launch key is swichAccount, but the value is stored under swithAccount,
                // which is the key getSwichAccount reads.
                if (params.containsKey("swichAccount")) {
                    sdkConfig.remove("swithAccount");
                    sdkConfig.put("swithAccount", params.get("swichAccount"));
                }
            }

            Context context = this.context;

            // networkoperator is written last, so its presence means the whole block was stored.
            // Later launches skip the block and keep the first recorded values, while a failure
            // partway through leaves the block to be redone.
            if (!AppConfigStore.getInstance(context).contains("networkoperator")) {
                AppConfigStore.getInstance(context).saveKey("DeviceBrandName", TelephoneUtil.getDeviceBrandName());
                AppConfigStore.getInstance(context).saveKey("DeviceName", TelephoneUtil.getDeviceModel());
                AppConfigStore.getInstance(context).saveKey("Resolution", TelephoneUtil.getDisplayMetrics(context));
                AppConfigStore.getInstance(context).saveKey("OSTypeVersion", TelephoneUtil.getSystemVersion());
                AppConfigStore.getInstance(context).saveKey("MobileNetworkTypeId", TelephoneUtil.getNetType(context));
                AppConfigStore.getInstance(context).saveKey("ProductSDKVersion", TelephoneUtil.getAndroidSDKVersion() + "");
                AppConfigStore.getInstance(context).saveKey("devicemac", TelephoneUtil.getLocalMacAddress(context));
                AppConfigStore.getInstance(context).saveKey("networkoperator", TelephoneUtil.getNetworkOperators(context));
            }

        } catch (Exception e) {
            // Any failure above ends configure early, so none of the SGSuperConstants values below
            // are set on this call.
            AuthProxy.logDebug(e.toString());
            return;
        }

        try {
            SGSuperConstants.IMEI = TelephoneUtil.getIMEI(context);
            // Becomes the literal NoImei only when TelephoneUtil returns null; an empty string is
            // kept as it is.
            if (SGSuperConstants.IMEI == null) {
                SGSuperConstants.IMEI = "NoImei";
            }

            if (sdkConfig == null) {
                sdkConfig = ComponentFactory.getInstance().getSdkConfigData();
            }

            // A missing AppKey stores an empty string rather than leaving the earlier TAG value in
            // place.
            if (sdkConfig != null && sdkConfig.contains("AppKey")) {
                SGSuperConstants.TAG = sdkConfig.getString("AppKey");
            } else {
                SGSuperConstants.TAG = "";
            }
            // 游戏的SECRET_KEY
            if (sdkConfig == null) {
                sdkConfig = ComponentFactory.getInstance().getSdkConfigData();
            }
            if (sdkConfig != null && sdkConfig.contains("SecretKey")) {
                SGSuperConstants.TAG_ID = sdkConfig.getString("SecretKey");
            } else {
                SGSuperConstants.TAG_ID = "";
            }
            // 游戏名称
            SGSuperConstants.GAME_NAME = getGameName();

            // 游戏版本号
            if (sdkConfig == null) {
                sdkConfig = ComponentFactory.getInstance().getSdkConfigData();
            }
            if (sdkConfig != null && sdkConfig.contains("AppVersion")) {
                SGSuperConstants.APP_VERSION = sdkConfig.getString("AppVersion");
            } else {
                SGSuperConstants.APP_VERSION = "";
            }
            // APP ID
            if (sdkConfig == null) {
                sdkConfig = ComponentFactory.getInstance().getSdkConfigData();
            }
            if (sdkConfig != null && sdkConfig.contains("AppId")) {
                SGSuperConstants.APPID = sdkConfig.getString("AppId");
            } else {
                SGSuperConstants.APPID = "";
            }
            // TextUtils.isEmpty treats null and empty alike, so PARAM is set to an empty string
            // rather than null.
            if (TextUtils.isEmpty(getOtherParam())) {
                SGSuperConstants.PARAM = "";
            } else {
                SGSuperConstants.PARAM = getOtherParam();
            }
            SGSuperConstants.CHANNEL_KEY = getNextChannel();
        } catch (Exception e) {
            AuthProxy.logDebug(e.toString());
        }
    }

    /**
     * 获取此对象持有的Context.
     *
     * @return context对象
     */
    public final Context getContext() {
        return context;
    }

    /**
     * 获取深度的渠道号
     *
     * @return 渠道号
     */
    public final String getDeepChannel() {
        // Like the other getters, it loads the configuration on first use; that works before
        // initSdk or configure only if a context is already set, because the asset read needs it.
        if (sdkConfig == null) {
            sdkConfig = ComponentFactory.getInstance().getSdkConfigData();
        }
        if (sdkConfig != null && sdkConfig.contains("SG_Channel")) {
            return sdkConfig.getString("SG_Channel");
        }
        return "";
    }

    /**
     * 获取屏幕是否为全屏
     *
     * @return boolean
     */
    public final boolean getFullScreen() {
        // Defaults to true. Boolean.parseBoolean is true only for "true" in any letter case, so a
        // value such as "yes" or "1" gives false.
        boolean f = true;
        try {
            if (sdkConfig == null) {
                sdkConfig = ComponentFactory.getInstance().getSdkConfigData();
            }
            if (sdkConfig != null && sdkConfig.contains("fullScreen")) {
                f = Boolean.parseBoolean(sdkConfig.getString("fullScreen"));
            }
        } catch (Exception e) {

        }
        return f;
    }

    /**
     * 游戏名称
     *
     * @return String
     */
    public final String getGameName() {
        if (sdkConfig == null) {
            sdkConfig = ComponentFactory.getInstance().getSdkConfigData();
        }
        if (sdkConfig != null && sdkConfig.contains("gameName")) {
            return sdkConfig.getString("gameName");
        }
        return "";
    }

    /**
     * 外层渠道号
     *
     * @return String
     */
    public final String getNextChannel() {
        if (sdkConfig == null) {
            sdkConfig = ComponentFactory.getInstance().getSdkConfigData();
        }
        if (sdkConfig != null && sdkConfig.contains("ChannelKey")) {
            return sdkConfig.getString("ChannelKey");
        }
        return "";
    }

    /**
     * 外层其它参数
     *
     * @return String
     */
    public final String getOtherParam() {
        if (sdkConfig == null) {
            sdkConfig = ComponentFactory.getInstance().getSdkConfigData();
        }
        if (sdkConfig != null && sdkConfig.contains("param")) {
            return sdkConfig.getString("param");
        }
        return "";
    }

    /**
     * 获取屏幕方向
     *
     * @return int
     */
    public final int getScreenType() {
        // Defaults to 1; a non-numeric value such as "landscape" makes parseInt throw, and the
        // catch keeps the default 1.
        int t = 1;
        try {
            if (sdkConfig == null) {
                sdkConfig = ComponentFactory.getInstance().getSdkConfigData();
            }
            if (sdkConfig != null && sdkConfig.contains("screenType")) {
                t = Integer.parseInt(sdkConfig.getString("screenType"));
            }
        } catch (Exception e) {
        }
        return t;

    }

    /**
     * 获取APP是否支持切换账号
     *
     * @return boolean
     */
    public final boolean getSwichAccount() {
        // Same rules as getFullScreen, read from the swithAccount key, which configure fills from
        // the swichAccount launch parameter.
        boolean f = true;
        try {
            if (sdkConfig == null) {
                sdkConfig = ComponentFactory.getInstance().getSdkConfigData();
            }
            if (sdkConfig != null && sdkConfig.contains("swithAccount")) {
                f = Boolean.parseBoolean(sdkConfig.getString("swithAccount"));
            }
        } catch (Exception e) {

        }
        return f;
    }

    /**
     * 初始化方法
     *
     * @param context Context对象
     */
    public final void initSdk(Context context) {
        this.context = context;

        try {

            // Runs after the context is stored, because both ComponentFactory readers open assets
            // through getContext.
            ComponentFactory.getInstance().init();

            // Always reloads, which replaces any configuration that configure had loaded and
            // overridden with launch params.
            sdkConfig = ComponentFactory.getInstance().getSdkConfigData();

            // If any init throws, the remaining proxies are skipped; the catch only logs the
            // message and does not rethrow.
            AuthProxy.getInstance().init();

            LoginProxy.getInstance().init();

            PayProxy.getInstance().init();

            UserInfoProxy.getInstance().init();

            FloatViewProxy.getInstance().init();

            OtherProxy.getInstance().init();

            AppProxy.getInstance().init();

        } catch (Exception e) {
            // 输出错误日志
            AuthProxy.logError(e.getMessage());
        }

    }

    /**
     * 在主线程里运行
     *
     * @param runnable 运行
     */
    public final void runOnMainThread(Runnable runnable) {
        // mainHandler is assigned when the object is built, so posting to the main looper is the
        // path normally taken. The else branch needs an Activity context and otherwise drops the
        // runnable.
        if (mainHandler != null) {
            mainHandler.post(runnable);
        } else {
            if (context != null && context instanceof Activity) {
                ((Activity) context).runOnUiThread(runnable);
            }
        }
    }

}
