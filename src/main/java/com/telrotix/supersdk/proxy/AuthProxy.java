package com.telrotix.supersdk.proxy;

import android.app.Activity;
import android.util.Log;

import com.telrotix.supersdk.api.SGSuperConstants;
import com.telrotix.supersdk.callback.SGAuthCallBack;
import com.telrotix.supersdk.face.IAuth;
import com.telrotix.supersdk.manager.CallbackRegistry;
import com.telrotix.supersdk.manager.ComponentFactory;
import com.telrotix.supersdk.manager.FeatureLauncher;

/**
 * Authorises the game: the interface addresses, then the game auth at the SDK's server, then the
 * channel plugin's auth, which reports to the game's callback. Also holds the SDK's loggers.
 */
public final class AuthProxy {

    private static final String LOG_TAG = "SGSuperSDK";

    private static AuthProxy instance;

    private IAuth plugin;

    private AuthProxy() {
    }

    public static AuthProxy getInstance() {
        if (instance == null) {
            instance = new AuthProxy();
        }
        return instance;
    }

    public final void init() {
        plugin = (IAuth) ComponentFactory.getInstance().createComponent(SGSuperConstants.TYPE_AUTH);
    }

    public final void auth(final Activity activity, final SGAuthCallBack callBack) {
        // The server's auth reaches this callback through CallbackRegistry; the channel then
        // authorises and answers the game.
        CallbackRegistry.getInstance().setAuthCallback(new SGAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                if (plugin != null) {
                    plugin.auth(activity, callBack);
                } else if (callBack != null) {
                    callBack.onAuthSuccess();
                }
            }

            @Override
            public void onAuthFailed() {
                if (callBack != null) {
                    callBack.onAuthFailed();
                }
            }
        });
        FeatureLauncher.getInstance().startServerAddressRequest(activity);
    }

    public static void logInfo(String msg) {
        Log.i(LOG_TAG, String.valueOf(msg));
    }

    public static void logOutput(String msg) {
        Log.v(LOG_TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(LOG_TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(LOG_TAG, String.valueOf(msg));
    }
}
