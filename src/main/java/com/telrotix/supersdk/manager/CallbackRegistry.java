/*
 * Keeps one registered listener for each of four callback kinds (login, auth, OAuth URL, user game
 * role) in a lazily created process-wide instance. Code that registers a callback and code that
 * later fires it meet here without passing references to each other. Each setter replaces the
 * earlier value, and each getter returns null until its setter has run.
 */
package com.telrotix.supersdk.manager;

import com.telrotix.supersdk.callback.SGAuthCallBack;
import com.telrotix.supersdk.callback.SGLoginCallBack;
import com.telrotix.supersdk.callback.SGOauthUrlCallBack;
import com.telrotix.supersdk.callback.SGUserGameRoleCallBack;

public final class CallbackRegistry {

    private static CallbackRegistry instance;

    private SGLoginCallBack loginCallback;

    private SGAuthCallBack authCallback;

    private SGOauthUrlCallBack oauthUrlCallback;

    private SGUserGameRoleCallBack userGameRoleCallback;

    /**
     * 私有的构造方法
     */
    private CallbackRegistry() {
    }

    /**
     * 获取实例
     */
    public static CallbackRegistry getInstance() {
        // The instance is created on the first call and reused afterwards; all four fields start
        // as null.
        if (instance == null) {
            instance = new CallbackRegistry();
        }
        return instance;
    }

    public final SGOauthUrlCallBack getOauthUrlCallback() {
        return oauthUrlCallback;
    }

    public final SGLoginCallBack getLoginCallback() {
        return loginCallback;
    }

    public final SGAuthCallBack getAuthCallback() {
        return authCallback;
    }

    public final SGUserGameRoleCallBack getUserGameRoleCallback() {
        return userGameRoleCallback;
    }

    /**
     * Passing null clears this slot, after which getAuthCallback returns null again.
     */
    public final void setAuthCallback(SGAuthCallBack authCallback) {
        this.authCallback = authCallback;
    }

    public final void setLoginCallback(SGLoginCallBack loginCallback) {
        this.loginCallback = loginCallback;
    }

    public final void setOauthUrlCallback(SGOauthUrlCallBack oauthUrlCallback) {
        this.oauthUrlCallback = oauthUrlCallback;
    }

    public final void setUserGameRoleCallback(SGUserGameRoleCallBack userGameRoleCallback) {
        this.userGameRoleCallback = userGameRoleCallback;
    }
}
