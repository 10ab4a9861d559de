/*
 * Singleton that passes the Application's attach, configuration-change and create events to the
 * plugin that ComponentFactory builds for TYPE_APP. init must run before the events are forwarded.
 * Until then, or if the factory returns null, each forwarding call does nothing.
 */
package com.telrotix.supersdk.proxy;

import android.content.Context;
import android.content.res.Configuration;

import com.telrotix.supersdk.api.SGSuperConstants;
import com.telrotix.supersdk.face.IApp;
import com.telrotix.supersdk.manager.ComponentFactory;

/**
 * The Application's events, for the channel plugin.
 */
public final class AppProxy {

    private static AppProxy instance;

    private IApp plugin;

    private AppProxy() {
    }

    public static AppProxy getInstance() {
        if (instance == null) {
            instance = new AppProxy();
        }
        return instance;
    }

    public final void init() {
        // The cast throws ClassCastException if the returned component does not implement IApp.
        plugin = (IApp) ComponentFactory.getInstance().createComponent(SGSuperConstants.TYPE_APP);
    }

    public final void onProxyAttachBaseContext(Context base) {
        if (plugin != null) {
            plugin.onProxyAttachBaseContext(base);
        }
    }

    public final void onProxyConfigurationChanged(Configuration newConfig) {
        if (plugin != null) {
            plugin.onProxyConfigurationChanged(newConfig);
        }
    }

    public final void onProxyCreate() {
        if (plugin != null) {
            plugin.onProxyCreate();
        }
    }
}
