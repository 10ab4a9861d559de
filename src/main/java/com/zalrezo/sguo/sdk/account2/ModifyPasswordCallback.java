package com.zalrezo.sguo.sdk.account2;

import com.zalrezo.sguo.sdk.callback.ModifyPwdCallBack;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

/**
 * 类描述：修改完密码的回调
 *
 */
final class ModifyPasswordCallback implements ModifyPwdCallBack {

    private ModifyPasswordView modifyPasswordView;

    ModifyPasswordCallback(ModifyPasswordView modifyPasswordView) {
        this.modifyPasswordView = modifyPasswordView;
    }

    @Override
    public final void Failuer() {

        // On failure nothing is dismissed, so the user can retry from the open dialog.
        ToastUtil.showToast(ResourceHelper.getInstance(modifyPasswordView.mContext).getString("cyjh_alter_pwd_failure_retry"), modifyPasswordView.mContext);
    }

    @Override
    public final void Success() {

        // Success closes the password dialog, then the verify and check-way dialogs. The toast still
        // uses the held view's context after that.
        DialogManager2.getInstance().dismissModifyPassword();
        DialogManager2.getInstance().dismissVerify();
        DialogManager2.getInstance().dismissCheckWayDialog();
        ToastUtil.showToast("密码修改成功", modifyPasswordView.mContext);

    }

}
