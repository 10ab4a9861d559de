/*
 * Singleton that passes ids, exit, release and the nine Activity lifecycle calls to the plugin
 * built for TYPE_OTHER. Every method checks for a null plugin, which happens before init or when
 * the factory finds none. In that case the void methods do nothing, and getUserId and getSessionId
 * return null, while getGameId falls back to a constant.
 */
package com.telrotix.supersdk.proxy;

import android.app.Activity;
import android.content.Intent;

import com.telrotix.supersdk.api.SGSuperConstants;
import com.telrotix.supersdk.callback.SGExitCallBack;
import com.telrotix.supersdk.face.IOther;
import com.telrotix.supersdk.manager.ComponentFactory;

/**
 * Ids, exit and the Activity lifecycle, for the channel plugin.
 */
public final class OtherProxy {

    private static OtherProxy instance;

    private IOther plugin;

    private OtherProxy() {
    }

    public static OtherProxy getInstance() {
        if (instance == null) {
            instance = new OtherProxy();
        }
        return instance;
    }

    public final void init() {
        plugin = (IOther) ComponentFactory.getInstance().createComponent(SGSuperConstants.TYPE_OTHER);
    }

    public final String getUserId() {
        return plugin == null ? null : plugin.getUserId();
    }

    public final String getSessionId() {
        return plugin == null ? null : plugin.getSessionId();
    }

    /**
     * The game id that the SDK's server gave at auth.
     */
    public final String getGameId() {
        // Without a plugin this returns the constant SGSuperConstants.GAME_ID rather than null.
        return plugin == null ? SGSuperConstants.GAME_ID : plugin.getGameId();
    }

    /**
     * Without a plugin the exit callback is not called at all.
     */
    public final void exitGame(Activity activity, SGExitCallBack callBack) {
        if (plugin != null) {
            plugin.exitGame(activity, callBack);
        }
    }

    /**
     * Only forwards the call. The plugin reference is kept, so later lifecycle calls still reach
     * the same plugin.
     */
    public final void release() {
        if (plugin != null) {
            plugin.release();
        }
    }

    public final void onCreate(Activity activity) {
        if (plugin != null) {
            plugin.onCreate(activity);
        }
    }

    public final void onStart(Activity activity) {
        if (plugin != null) {
            plugin.onStart(activity);
        }
    }

    public final void onPause(Activity activity) {
        if (plugin != null) {
            plugin.onPause(activity);
        }
    }

    public final void onResume(Activity activity) {
        if (plugin != null) {
            plugin.onResume(activity);
        }
    }

    public final void onStop(Activity activity) {
        if (plugin != null) {
            plugin.onStop(activity);
        }
    }

    public final void onDestroy(Activity activity) {
        if (plugin != null) {
            plugin.onDestroy(activity);
        }
    }

    public final void onRestart(Activity activity) {
        if (plugin != null) {
            plugin.onRestart(activity);
        }
    }

    public final void onNewIntent(Intent intent) {
        if (plugin != null) {
            plugin.onNewIntent(intent);
        }
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
