package com.zalrezo.sguo.sdk.account2;

import com.zalrezo.sguo.sdk.callback.BindTelCallBack;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.util.UserUtil;

/**
 * 绑定手机结果回调
 */
final class BindPhoneCallback implements BindTelCallBack {

    private BindPhonePage page;

    BindPhoneCallback(BindPhonePage page) {
        this.page = page;
    }

    @Override
    public void Success() {
        // The loading state ends on both outcomes. Failure does nothing else.
        page.onLoadSuccess();
        // 缓存已绑定的手机号
        UserUtil.getLoginResult().setTele(page.phoneNumber);

        // page.phoneNumber is the value read at the last commit. After caching it, the bind-phone,
        // password-check and safety dialogs are all closed.
        DialogManager2.getInstance().dismissBindPhone();
        DialogManager2.getInstance().dismissPasswordCheck();
        DialogManager2.getInstance().dismissSafety();
    }

    @Override
    public void Failure() {
        page.onLoadSuccess();
    }
}
