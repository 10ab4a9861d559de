package com.zalrezo.sguo.sdk.account2;

import com.zalrezo.sguo.sdk.callback.UCSendEmaillCallBack;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.ToastUtil;

/**
 * 发送邮件结果回调
 */
final class SendEmailCallback implements UCSendEmaillCallBack {

    private VerifyEmailPage page;

    SendEmailCallback(VerifyEmailPage page) {
        this.page = page;
    }

    @Override
    public void Success() {
        // On success it shows a toast and then opens the e-mail complete tips dialog with false.
        // This class has no failure handler.
        ToastUtil.showToast(ResourceHelper.getInstance(page.mContext).getString("cyjh_send_email_success"), page.mContext);
        DialogManager2.getInstance().showEmailCompleteTipsDialog(page.mContext, false);
    }
}
