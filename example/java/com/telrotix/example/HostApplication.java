package com.telrotix.example;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zenvoza.usdk.plugin.FengWo2ApplicationPlugin;

/**
 * The outer host framework's Application, as the host would run it: it creates the application
 * plugin and forwards its events.
 */
public class HostApplication extends Application {

    private final FengWo2ApplicationPlugin appPlugin = new FengWo2ApplicationPlugin();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appPlugin.onApplicationPluginCreate("");
        appPlugin.onProxyAttachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        appPlugin.onProxyConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appPlugin.onProxyCreate();
    }
}
