/*
 * Singleton whose Pay first asks FeatureLauncher to create the order. It then writes the returned
 * order id and time into the game's PayParams and hands them to the plugin built for TYPE_PAY,
 * which answers the game's callback.
 */
package com.telrotix.supersdk.proxy;

import android.app.Activity;

import com.beltato.supersdk.model.params.PayParams;
import com.telrotix.supersdk.api.SGSuperConstants;
import com.telrotix.supersdk.callback.SGCreateOrderCallBack;
import com.telrotix.supersdk.callback.SGPayCallBack;
import com.telrotix.supersdk.face.IPay;
import com.telrotix.supersdk.manager.ComponentFactory;
import com.telrotix.supersdk.manager.FeatureLauncher;

/**
 * Pay: the SDK's server creates the order, then the channel plugin pays it.
 */
public final class PayProxy {

    private static PayProxy instance;

    private IPay plugin;

    private PayProxy() {
    }

    public static PayProxy getInstance() {
        if (instance == null) {
            instance = new PayProxy();
        }
        return instance;
    }

    public final void init() {
        plugin = (IPay) ComponentFactory.getInstance().createComponent(SGSuperConstants.TYPE_PAY);
    }

    public final void Pay(final Activity activity, final PayParams params, final SGPayCallBack callBack) {
        FeatureLauncher.getInstance().startPay(activity, params, new SGCreateOrderCallBack() {
            @Override
            public void onCreateSuccess(String orderId, String orderTime) {
                // The caller's params object is changed in place, so the caller sees the order id
                // and time afterwards.
                params.setOrderid(orderId);
                params.setOrderTime(orderTime);
                // With no plugin, the order is still created but the game's callback is never
                // called.
                if (plugin != null) {
                    plugin.Pay(activity, params, callBack);
                }
            }

            @Override
            public void onCreateFailed() {
                // A failed order creation reports onPayFailed, and the plugin is not reached.
                if (callBack != null) {
                    callBack.onPayFailed();
                }
            }
        });
    }
}
