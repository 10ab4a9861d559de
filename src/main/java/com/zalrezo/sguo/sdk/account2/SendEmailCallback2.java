/*
 * Handles a successful email send started by EmailCheckView: it shows a success toast with that
 * view's context and then opens the email tips dialog, passing true only when
 * OverlayManager.fromStatus is 1.
 */
package com.zalrezo.sguo.sdk.account2;

import com.zalrezo.sguo.sdk.callback.UCSendEmaillCallBack;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

/**
 * Holds the EmailCheckView that registered it, for that view's context.
 */
final class SendEmailCallback2 implements UCSendEmaillCallBack {

    private EmailCheckView emailCheckView;

    SendEmailCallback2(EmailCheckView emailCheckView) {
        this.emailCheckView = emailCheckView;
    }

    @Override
    public final void Success() {

        ToastUtil.showToast(ResourceHelper.getInstance(emailCheckView.mContext).getString("cyjh_send_email_success"), emailCheckView.mContext);

        // Only fromStatus 1 passes true to the tips dialog. Every other state passes false,
        // including unknown ones.
        if (OverlayManager.fromStatus == 1) {

            DialogManager2.getInstance().showEmailCompleteTipsDialog(emailCheckView.mContext, true);
        } else {

            DialogManager2.getInstance().showEmailCompleteTipsDialog(emailCheckView.mContext, false);
        }

    }

}
