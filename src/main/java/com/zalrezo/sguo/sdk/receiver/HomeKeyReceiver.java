/*
 * Listens for the system close-dialogs broadcast and, when its reason is the home key or the
 * recent-apps key, removes the overlay views and clears PayConstants.ISACTIVE. A single receiver
 * is kept in a static field, and getRegisteredInstance returns it without creating one. If the app
 * package is not running or auth status is false, the receiver unregisters itself from the
 * application context and drops the instance.
 */
package com.zalrezo.sguo.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.main.SGuoMainPay;
import com.zalrezo.sguo.sdk.util.Utils;

public final class HomeKeyReceiver extends BroadcastReceiver {
    private static HomeKeyReceiver instance     = null;
    
    private String                 reasonKey    = "reason";
    private String                 homeKeyValue = "homekey";//SYSTEM_HOME_KEY
    private String                 recentAppsValue = "recentapps";
    
    private HomeKeyReceiver() {
    }
    
    public static HomeKeyReceiver getInstance() {
        if (instance == null) {
            instance = new HomeKeyReceiver();
        }
        return instance;
    }
    
    public static HomeKeyReceiver getRegisteredInstance() {
        return instance;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // && binds tighter than ||, so this branch runs when instance is set and the package is
        // not running, or whenever getAuthStatus is false, whatever instance holds.
        if (instance != null && !Utils.isRunning(context, context.getPackageName()) || !SGuoMainPay.getAuthStatus()) {
            //取消注册，并清空实例引用
            context.getApplicationContext().unregisterReceiver(instance);
            // With the field cleared, getRegisteredInstance returns null and the next getInstance
            // builds a new receiver.
            instance = null;
        } else if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(this.reasonKey);
            Log.i("HomeListenerReceiver", "push home key");
                
            // TextUtils.equals returns false for a null reason, so a broadcast without the extra
            // changes nothing.
            if (TextUtils.equals(reason, this.homeKeyValue)) {
                OverlayManager.getInstance().removeViews();
                PayConstants.ISACTIVE = false;
            } else  if (TextUtils.equals(reason, this.recentAppsValue)) {
                OverlayManager.getInstance().removeViews();
                PayConstants.ISACTIVE = false;
            }
        }
    }
}
