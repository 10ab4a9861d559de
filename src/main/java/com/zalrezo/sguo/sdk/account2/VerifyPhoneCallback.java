package com.zalrezo.sguo.sdk.account2;

import com.zalrezo.sguo.sdk.callback.CheckPhoneNumCallBack;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.ToastUtil;

/**
 * 验证手机结果回调
 */
final class VerifyPhoneCallback implements CheckPhoneNumCallBack {

    private VerifyPhonePage page;

    VerifyPhoneCallback(VerifyPhonePage page) {
        this.page = page;
    }

    @Override
    public void checkSuccess() {
        ToastUtil.showToast(ResourceHelper.getInstance(page.mContext).getString("cyjh_check_success_msg"), page.mContext);
        page.onLoadSuccess();
        // The next dialog depends on fromStatus: 1 or -1 opens the bind-phone dialog, and 3 opens
        // the modify-password dialog with an empty third argument. Any other value shows only the
        // toast.
        if (OverlayManager.fromStatus == 1
                || OverlayManager.fromStatus == -1) {
            DialogManager2.getInstance().showBindPhoneDialog(page.mContext, page.checkCode);
        } else if (OverlayManager.fromStatus == 3) {
            DialogManager2.getInstance().showModifyPasswordDialog(page.mContext, page.checkCode, "");
        }
    }

    @Override
    public void checkFailure() {
        // Failure only ends the loading state. No message is shown here.
        page.onLoadSuccess();
    }
}
