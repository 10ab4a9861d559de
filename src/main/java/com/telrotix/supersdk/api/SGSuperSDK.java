/*
 * Static facade the game calls; nearly every method forwards to a singleton proxy or manager for
 * auth, login, pay, float view, user info, other or app handling, and adds little logic of its
 * own. Setup has two stages: the Application hooks near the end, called from SGSuperApp, set up
 * crash handling and SdkCore, and later auth configures SdkCore with the caller's params before
 * authenticating. Activity lifecycle methods go straight to OtherProxy, so the game must call each
 * one from the matching Activity callback. Channel, screen and debug settings are read back from
 * SdkCore or NetAddressStore.
 */
package com.telrotix.supersdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.telrotix.supersdk.proxy.AppProxy;
import com.telrotix.supersdk.proxy.AuthProxy;
import com.telrotix.supersdk.proxy.FloatViewProxy;
import com.telrotix.supersdk.proxy.LoginProxy;
import com.telrotix.supersdk.proxy.OtherProxy;
import com.telrotix.supersdk.proxy.PayProxy;
import com.telrotix.supersdk.proxy.UserInfoProxy;
import com.telrotix.supersdk.callback.SGAuthCallBack;
import com.telrotix.supersdk.callback.SGExitCallBack;
import com.telrotix.supersdk.callback.SGLoginCallBack;
import com.telrotix.supersdk.callback.SGLogoutCallBack;
import com.telrotix.supersdk.callback.SGOauthUrlCallBack;
import com.telrotix.supersdk.callback.SGPayCallBack;
import com.telrotix.supersdk.manager.CallbackRegistry;
import com.telrotix.supersdk.manager.FeatureLauncher;
import com.telrotix.supersdk.manager.SdkCore;
import com.beltato.supersdk.model.UpLoadData;
import com.beltato.supersdk.model.params.PayParams;
import com.telrotix.supersdk.support.CrashHandler;
import com.telrotix.supersdk.support.NetAddressStore;
import com.telrotix.supersdk.support.ToastUtils;

import java.util.HashMap;

public class SGSuperSDK {

    /**
     * This older entry point passes null params to configure, so no caller-supplied settings reach
     * SdkCore.
     */
    @Deprecated
    public static void auth(Activity context, SGAuthCallBack callBack) {
        SdkCore.getInstance().configure(context, null);
        AuthProxy.getInstance().auth(context, callBack);
    }

    public static void auth(Activity context, HashMap<String, String> params,
                            SGAuthCallBack callBack) {
        // configure runs before auth so that the proxy works with the settings from params.
        SdkCore.getInstance().configure(context, params);
        AuthProxy.getInstance().auth(context, callBack);
    }

    public static void showFloatView(Context context) {
        // When no user is logged in this does nothing, so a call made before login is silently
        // ignored.
        if (LoginProxy.getInstance().isLogin())
            FloatViewProxy.getInstance().showFloatView(context);

    }

    public static void closeFloatView(Context context) {
        FloatViewProxy.getInstance().closeFloatView(context);

    }

    public static void login(Activity context, SGLoginCallBack callBack) {
        LoginProxy.getInstance().Login(context, callBack);
    }


    public static void runOnMainThread(Runnable runnable) {
        SdkCore.getInstance().runOnMainThread(runnable);
    }



    public static String getUserId() {
        return OtherProxy.getInstance().getUserId();
    }


    public static String getSessionId() {
        return OtherProxy.getInstance().getSessionId();
    }


    public static boolean isLogin() {
        return LoginProxy.getInstance().isLogin();
    }

    public static void logoutAccount() {
        LoginProxy.getInstance().logoutAccount();

    }


    public static void registerLogoutCallBack(SGLogoutCallBack callBack) {
        LoginProxy.getInstance().registerLogoutCallBack(callBack);
    }



    @Deprecated
    public static void setUserGameRole(Context context, HashMap<String, String> params) {
        UserInfoProxy.getInstance().setUserGameRole(context, params);

    }

    public static void upLoadUserGameData(Context context, UpLoadData data, int dataType) {
        // A null data or context shows a toast and forwards nothing; only when both are present
        // does the data reach UserInfoProxy with its dataType.
        if (data == null || context == null)
            ToastUtils.makeToast(context, "收集数据不能传空");
        else
            UserInfoProxy.getInstance().setUserGameRole(context, data, dataType);
    }



    public static void pay(Activity context, PayParams params, SGPayCallBack callBack) {
        PayProxy.getInstance().Pay(context, params, callBack);
    }


    public static void exitGame(Activity context, SGExitCallBack callBack) {
        OtherProxy.getInstance().exitGame(context, callBack);
    }

    /**
     * 处理Activity生命周期
     *
     * @param activity
     */

    public static void onCreate(Activity activity) {
        OtherProxy.getInstance().onCreate(activity);

    }

    public static void onStart(Activity activity) {
        OtherProxy.getInstance().onStart(activity);

    }

    public static void onPause(Activity activity) {
        OtherProxy.getInstance().onPause(activity);

    }

    public static void onResume(Activity activity) {
        OtherProxy.getInstance().onResume(activity);

    }

    public static void onStop(Activity activity) {
        OtherProxy.getInstance().onStop(activity);

    }

    public static void onDestroy(Activity activity) {
        OtherProxy.getInstance().onDestroy(activity);

    }

    public static void onRestart(Activity activity) {
        OtherProxy.getInstance().onRestart(activity);

    }

    public static void onNewIntent(Intent intent) {
        OtherProxy.getInstance().onNewIntent(intent);

    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        OtherProxy.getInstance().onActivityResult(requestCode, resultCode, data);

    }

    public static void release() {
        OtherProxy.getInstance().release();

    }

    public static void getOauthUrl(Context context) {
        FeatureLauncher.getInstance().startWebUrlRequest(context);
    }


    public static void setGetOauthUrlcalback(SGOauthUrlCallBack urlCallBack) {
        CallbackRegistry.getInstance().setOauthUrlCallback(urlCallBack);
    }

    //deep channel
    public static String getDeepChannel() {
        return SdkCore.getInstance().getDeepChannel();
    }

    //next channel
    public static String getNextChannel() {
        return SdkCore.getInstance().getNextChannel();
    }

    public static String getGameName() {
        return SdkCore.getInstance().getGameName();
    }


    public static int getScreenType() {
        return SdkCore.getInstance().getScreenType();
    }

    public static boolean getFullScreen() {
        return SdkCore.getInstance().getFullScreen();
    }

    public static String getOtherParam() {
        return SdkCore.getInstance().getOtherParam();
    }


    public static boolean getSwichAccount() {
        return SdkCore.getInstance().getSwichAccount();
    }


    /**
     * 获取支付回调地址
     *
     * @param context
     * @return
     */
    public static String getPayCallBackUrl(Context context) {
        // Returns whatever NetAddressStore holds under the key "33"; no check is made on the
        // value.
        return NetAddressStore.getInstance(context).loadKey("33");
    }




    /**
     * Called from SGSuperApp.attachBaseContext. Steps run in a fixed order: log, crash handler,
     * SdkCore init, then AppProxy.
     */
    public static void onProxyAttachBaseContext(Context context) {
        AuthProxy.logInfo("onAttachBase:" + context + ";app:" + context.getApplicationContext());
        CrashHandler.getInstance().init(context);
        SdkCore.getInstance().initSdk(context);
        AppProxy.getInstance().onProxyAttachBaseContext(context);
    }

    public static void onProxyConfigurationChanged(Configuration newConfig) {
        AppProxy.getInstance().onProxyConfigurationChanged(newConfig);

    }

    public static void onProxyCreate() {
        AppProxy.getInstance().onProxyCreate();
    }




    public static boolean getDebug(Context mContext) {
        // Stays true only if loading throws. Boolean.parseBoolean gives false for null or any text
        // other than "true" in any case, so "TRUE" gives true while "1" or a null value gives
        // false.
        boolean debug = true;
        try {

            NetAddressStore netAddressStore = NetAddressStore.getInstance(mContext);
            String value = netAddressStore.loadKey("99999");
            debug = Boolean.parseBoolean(value);

        } catch (Exception e) {
            AuthProxy.logOutput("获取debug状态异常");

        }
        return debug;
    }




    public static String getGameId() {
        return OtherProxy.getInstance().getGameId();

    }

    /**
     * Returns the static APPID, which is "1" unless other code reassigns it.
     */
    public static String getAppId(){
        return SGSuperConstants.APPID;
    }

    @Deprecated
    private static void startGuide(Context context) {

    }


}
