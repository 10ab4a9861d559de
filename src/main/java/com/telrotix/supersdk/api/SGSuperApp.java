/*
 * Application subclass that passes the process-level attach, configuration-change and create
 * callbacks to the static hooks in SGSuperSDK. Each hook runs after the framework's own super
 * call, so the SDK starts up together with the app process.
 */
package com.telrotix.supersdk.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class SGSuperApp extends Application {


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so the SDK's crash handler and core are set up before the
        // SDK's onCreate hook is reached.
        SGSuperSDK.onProxyAttachBaseContext(base);
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SGSuperSDK.onProxyConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SGSuperSDK.onProxyCreate();
    }

}
