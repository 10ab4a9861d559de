/*
 * Receives the result of the email check that EmailCompleteTipsView starts with tag 4: a failure
 * shows a retry toast using that view's context and resources, and a success does nothing in this
 * class.
 */
package com.zalrezo.sguo.sdk.account2;

import com.zalrezo.sguo.sdk.callback.CheckEmailChangeTelValidCallBack;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

/**
 * 类描述：邮箱校验回调
 */
final class EmailChangeCheckCallback implements CheckEmailChangeTelValidCallBack {

    private EmailCompleteTipsView emailCompleteView;

    EmailChangeCheckCallback(EmailCompleteTipsView emailCompleteView) {
        this.emailCompleteView = emailCompleteView;
    }

    @Override
    public final void Failure() {

        ToastUtil.showToast(ResourceHelper.getInstance(emailCompleteView.mContext).getString("cyjh_check_failure_and_retry"), emailCompleteView.mContext);

    }

    @Override
    public final void Success() {

    }

}
