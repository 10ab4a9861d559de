/*
 * Base for server-response handlers that keeps a Context for toasts. checkResponse turns codes 201
 * and 202 into a forced logout: it shows the message, removes the overlay, clears the login,
 * notifies any logout callback, and finishes every tracked activity. Callers should stop
 * processing when it returns false.
 */
package com.zalrezo.sguo.sdk.base;

import android.content.Context;

import com.zalrezo.sguo.sdk.dialog2.ActivityStack;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;

public abstract class ResultHandler {
    public Context mContext;

    public ResultHandler(Context context) {

        this.mContext = context;

    }

    /**
     * 检查返回的code，如果为201或202，清空登录记录并返回false
     */
    public final boolean checkResponse(ResultWrapper response) {
        if (response.getCode() == 201 || response.getCode() == 202) {
            ToastUtil.showToast(response.getMsg(), mContext);
            // 销毁掉所有的悬浮窗
            OverlayManager.getInstance().removeViews();
            // With the login result cleared, BaseActivity.onResume no longer shows the overlay
            // again.
            UserUtil.setLoginResult(null);
            // 回调注销
            if (CallbackRegistry.getInstance().getLogoutCallBack() != null) {
                CallbackRegistry.getInstance().getLogoutCallBack().onLogout();
            }
            // 销毁所有的界面的方法
            ActivityStack.getInstance();
            ActivityStack.finishAll();
            return false;
        }
        return true;
    }
}
