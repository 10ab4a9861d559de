/*
 * Singleton that passes show and close requests to the plugin that ComponentFactory builds for
 * TYPE_FLOATVIEW. init must run first.
 */
package com.telrotix.supersdk.proxy;

import android.content.Context;

import com.telrotix.supersdk.api.SGSuperConstants;
import com.telrotix.supersdk.face.IFloatView;
import com.telrotix.supersdk.manager.ComponentFactory;

/**
 * The channel's float logo.
 */
public final class FloatViewProxy {

    private static FloatViewProxy instance;

    private IFloatView plugin;

    private FloatViewProxy() {
    }

    public static FloatViewProxy getInstance() {
        if (instance == null) {
            instance = new FloatViewProxy();
        }
        return instance;
    }

    public final void init() {
        // The cast throws ClassCastException if the component is not an IFloatView.
        plugin = (IFloatView) ComponentFactory.getInstance().createComponent(SGSuperConstants.TYPE_FLOATVIEW);
    }

    /**
     * Both calls do nothing before init, or when the factory gave no plugin.
     */
    public final void showFloatView(Context context) {
        if (plugin != null) {
            plugin.showFloatView(context);
        }
    }

    public final void closeFloatView(Context context) {
        if (plugin != null) {
            plugin.closeFloatView(context);
        }
    }
}
