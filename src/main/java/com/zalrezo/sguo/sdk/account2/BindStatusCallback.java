package com.zalrezo.sguo.sdk.account2;

import android.text.TextUtils;

import com.zalrezo.sguo.sdk.callback.RequestBindingInfoCallBack;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.model.response.UCInfoBindStatusResult;
import com.zalrezo.sguo.sdk.util.ToastUtil;

/**
 * 绑定状态查询回调
 */
final class BindStatusCallback implements RequestBindingInfoCallBack {

    private AccountCenterView page;

    BindStatusCallback(AccountCenterView page) {
        this.page = page;
    }

    @Override
    public void onRequestSuccess(UCInfoBindStatusResult response) {
        // Set to 3 before any branch, even for a null response. VerifyPhonePage,
        // VerifyPhoneCallback and VerifyEmailPage branch on this value.
        OverlayManager.fromStatus = 3;
        if (response != null) {
            // A null or empty number counts as unbound and opens the password-check dialog.
            // Otherwise the check-way dialog opens with 1.
            if (TextUtils.isEmpty(response.getMobilePhone())) { // 未绑定手机
                DialogManager2.getInstance().showPasswordCheckDialog(page.mContext);
            } else {
                DialogManager2.getInstance().showCheckWayDialog(page.mContext, 1);
            }
        } else {
            ToastUtil.showToast("绑定手机之后才可以修改密码", page.mContext);
        }
        page.onLoadSuccess();
    }

    @Override
    public void onRequetFault() {
        // A fault only ends loading and leaves fromStatus unchanged.
        page.onLoadSuccess();
    }
}
