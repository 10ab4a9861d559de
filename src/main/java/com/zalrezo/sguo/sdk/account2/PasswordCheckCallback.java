/*
 * Receives the result of the account check that PasswordCheckView starts with the typed password.
 * Success moves to the next dialog chosen by OverlayManager.fromStatus, and failure shows a retry
 * toast with that view's context.
 */
package com.zalrezo.sguo.sdk.account2;

import com.zalrezo.sguo.sdk.callback.UCPasswordCheckCallBack;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

final class PasswordCheckCallback implements UCPasswordCheckCallBack {

    private PasswordCheckView passwordCheckView;

    PasswordCheckCallback(PasswordCheckView passwordCheckView) {
        this.passwordCheckView = passwordCheckView;
    }

    @Override
    public final void onCheckSuccess() {

        LogUtil.i("fromStatus:" + OverlayManager.fromStatus);
        // The next step depends on OverlayManager.fromStatus: 1 opens the bind-phone dialog, 3
        // opens the modify-password dialog with the checked password, and any other value only
        // logs.
        if (OverlayManager.fromStatus == 1) {
            DialogManager2.getInstance().showBindPhoneDialog(passwordCheckView.mContext, "");
        } else if (OverlayManager.fromStatus == 3) {
            // inputPassword is read when the result arrives, so it is the value PasswordCheckView
            // stored on its latest commit click; null is passed as the second argument.
            DialogManager2.getInstance().showModifyPasswordDialog(passwordCheckView.mContext, null, passwordCheckView.inputPassword);
        }

    }

    @Override
    public final void onCheckFailed() {
        ToastUtil.showToast(ResourceHelper.getInstance(passwordCheckView.mContext).getString("cyjh_pwd_check_failure_retry"), passwordCheckView.mContext);
    }

}
