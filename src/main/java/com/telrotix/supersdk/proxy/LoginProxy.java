/*
 * Singleton that runs login in two stages. The game's callback is stored in CallbackRegistry
 * first. Then the plugin built for TYPE_LOGIN logs the user in. On success, the channel openid and
 * token go to FeatureLauncher.startLogin. Failure and cancel go straight to the game's callback.
 * isLogin, logoutAccount and registerLogoutCallBack only forward to the plugin, and they answer
 * false or do nothing when there is none.
 */
package com.telrotix.supersdk.proxy;

import android.app.Activity;

import com.beltato.supersdk.model.UserInfo;
import com.telrotix.supersdk.api.SGSuperConstants;
import com.telrotix.supersdk.callback.SGLoginCallBack;
import com.telrotix.supersdk.callback.SGLogoutCallBack;
import com.telrotix.supersdk.face.ILogin;
import com.telrotix.supersdk.manager.CallbackRegistry;
import com.telrotix.supersdk.manager.ComponentFactory;
import com.telrotix.supersdk.manager.FeatureLauncher;

/**
 * Login: the channel plugin logs the user in and hands on its openid and token, which the SDK's
 * server exchanges for the game's user (LoginRequest answers the game through CallbackRegistry).
 */
public final class LoginProxy {

    private static LoginProxy instance;

    private ILogin plugin;

    private LoginProxy() {
    }

    public static LoginProxy getInstance() {
        if (instance == null) {
            instance = new LoginProxy();
        }
        return instance;
    }

    public final void init() {
        plugin = (ILogin) ComponentFactory.getInstance().createComponent(SGSuperConstants.TYPE_LOGIN);
    }

    public final boolean isLogin() {
        // Gives false without a plugin, so a missing plugin reads as logged out.
        return plugin != null && plugin.isLogin();
    }

    public final void logoutAccount() {
        if (plugin != null) {
            plugin.logoutAccount();
        }
    }

    public final void registerLogoutCallBack(SGLogoutCallBack callBack) {
        if (plugin != null) {
            plugin.registerLogoutCallBack(callBack);
        }
    }

    public final void Login(final Activity activity, final SGLoginCallBack callBack) {
        // Stored before the null-plugin check, so the registry holds the callback even when the
        // method then returns without ever calling it back.
        CallbackRegistry.getInstance().setLoginCallback(callBack);
        if (plugin == null) {
            return;
        }
        plugin.Login(activity, new SGLoginCallBack() {
            @Override
            public void onLoginSuccess(UserInfo channelUser) {
                // The game's onLoginSuccess is not called here. The channel result only starts the
                // server step, and channelUser must be non-null or this throws
                // NullPointerException.
                FeatureLauncher.getInstance().startLogin(activity, channelUser.getOpenid(), channelUser.getToken());
            }

            @Override
            public void onLoginFailed() {
                if (callBack != null) {
                    callBack.onLoginFailed();
                }
            }

            @Override
            public void onLoginCanceled() {
                if (callBack != null) {
                    callBack.onLoginCanceled();
                }
            }
        });
    }
}
