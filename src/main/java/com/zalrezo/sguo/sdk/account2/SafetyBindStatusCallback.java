/*
 * Applies a bind-status response to SafetyPage. A non-empty phone number is cached on the login
 * result, shown with the bound texts, and sets phoneBound to true. An empty number shows the
 * unbound texts and sets phoneBound to false. SafetyPage reads phoneBound later to choose which
 * dialog its modify button opens.
 */
package com.zalrezo.sguo.sdk.account2;

import android.text.TextUtils;

import com.zalrezo.sguo.sdk.callback.RequestBindingInfoCallBack;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.model.response.UCInfoBindStatusResult;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.UserUtil;

/**
 * 账号安全页面的绑定状态回调
 */
final class SafetyBindStatusCallback implements RequestBindingInfoCallBack {

    private SafetyPage page;

    SafetyBindStatusCallback(SafetyPage page) {
        this.page = page;
    }

    @Override
    public void onRequestSuccess(UCInfoBindStatusResult response) {
        // A null response leaves the texts and phoneBound as they were, with phoneBound still
        // false from construction, and only ends loading.
        if (response != null) {
            if (!TextUtils.isEmpty(response.getMobilePhone())) {  // 已经完成绑定
                UserUtil.getLoginResult().setTele(response.getMobilePhone());
                page.bindStatusText.setText(ResourceHelper.getInstance(page.mContext).getString("cyjh_isbinded_tx"));
                page.modifyPhoneButton.setText(ResourceHelper.getInstance(page.mContext).getString("cyjh_modify_tx"));
                page.phoneText.setText("" + response.getMobilePhone());
                page.phoneBound = true;
            } else {  //未绑定手机
                page.bindStatusText.setText(ResourceHelper.getInstance(page.mContext).getString("cyjh_none_bind_tx"));
                page.phoneText.setText(ResourceHelper.getInstance(page.mContext).getString("cyjh_tel_default_tx"));
                page.modifyPhoneButton.setText(ResourceHelper.getInstance(page.mContext).getString("cyjh_bind_tx"));
                page.phoneBound = false;
            }
        }
        // Loading ends after every success path, including the null-response one.
        page.onLoadSuccess();
    }

    @Override
    public void onRequetFault() {
        // On a fault the safety dialog is closed before loading ends.
        DialogManager2.getInstance().dismissSafety();
        page.onLoadSuccess();
    }
}
