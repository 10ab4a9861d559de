/*
 * Binds a phone number to the account in two steps. First the user enters a number and requests a
 * code, which is sent with mode 4. Then the user commits the number and code, which registers
 * BindPhoneCallback, starts loading and calls startBindPhone with 2 and the oldCode given at
 * construction. The number is kept in the package-visible phoneNumber field, where the callback
 * reads it on success to cache it on the login result. The callback ends loading on either
 * outcome.
 */
package com.zalrezo.sguo.sdk.account2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseLoadDialog;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.RegexUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.widget.CustomText;
import com.zalrezo.sguo.sdk.widget.TimeTextView;

/**
 * 绑定-验证手机页面(绑定)
 */
public final class BindPhonePage extends BaseLoadDialog implements View.OnClickListener {

    private LinearLayout phoneLayout;
    private RelativeLayout contentLayout;
    private View contentView;
    private CustomText phoneInput, checkCodeInput;
    private TimeTextView requestCodeButton;
    private TextView commitButton, returnButton;
    /**
     * oldCode comes from the constructor and is passed unchanged as the last argument of
     * startBindPhone. checkCode is re-read from the input on every commit.
     */
    private String oldCode, checkCode;
    String phoneNumber;

    public BindPhonePage(Context context, String oldCode) {
        super(context);
        this.oldCode = oldCode;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        contentView = ResourceHelper.getInstance(mContext).getLayoutView("cyjh_pay_account_phone_check_layout");
        setContentView(contentView);

        contentLayout = (RelativeLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "content_rl");
        returnButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_pay_return");
        phoneInput = (CustomText) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_phonenum_input_et");
        checkCodeInput = (CustomText) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_check_code_input_et");
        requestCodeButton = (TimeTextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_phone_check_code_request_bt");
        commitButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_phone_check_commit_tv");
        phoneLayout = (LinearLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_phonenum_ly");
        // VerifyPhonePage uses the same layout resource but hides a different child. This page
        // hides the cyjh_phonenum_ly group and keeps the phone input usable.
        phoneLayout.setVisibility(View.GONE);

        // Both inputs filter out spaces as they are typed.
        CheckUtil.inputFilterSpace(phoneInput);
        CheckUtil.inputFilterSpace(checkCodeInput);

        returnButton.setOnClickListener(this);
        requestCodeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public View getContentView() {
        return contentLayout;
    }

    @Override
    public void onClick(View v) {
        // Taps are routed by comparing view ids, so the return, request and commit views need
        // distinct ids in the layout.
        if (v.getId() == returnButton.getId()) {
            DialogManager2.getInstance().dismissBindPhone();
        } else if (v.getId() == requestCodeButton.getId()) {
            // The number is read fresh on every request. An empty number or one that fails
            // CheckUtil gets a toast and returns before the countdown starts, so only a valid
            // number starts the timer and sends the request.
            phoneNumber = phoneInput.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.showToast("请先输入手机号！", mContext);
                return;
            } else {
                if (!CheckUtil.isPhoneNumberValid(phoneNumber)) {
                    ToastUtil.showToast(" 手机号码格式有误", mContext);
                    return;
                }
                requestCodeButton.beginRun();
                ModuleManager.getInstance().startRequestCheckCode(mContext, phoneNumber, 4);
            }
        } else if (v.getId() == commitButton.getId()) {
            // A commit checks three things in order: the CheckUtil format, then
            // RegexUtil.matchesPhoneNum, which returns here without a toast of its own, then a
            // non-empty code. Only when all three pass does the bind request go out.
            checkCode = checkCodeInput.getText().toString();
            phoneNumber = phoneInput.getText().toString();
            if (!CheckUtil.isPhoneNumberValid(phoneNumber)) {
                ToastUtil.showToast(" 手机号码格式有误", mContext);
                return;
            }
            if (!RegexUtil.matchesPhoneNum(mContext, phoneNumber)) {
                return;
            }
            if (TextUtils.isEmpty(checkCode)) {
                ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString("cyjh_checkcode_is_empty"), mContext);
                return;
            }
            // 绑定本机
            CallbackRegistry.getInstance().setBindTelCallBack(new BindPhoneCallback(this));
            // The callback is registered before loading starts and before the request is sent, so
            // the result has a handler for this page.
            onLoadStart();
            ModuleManager.getInstance().startBindPhone(mContext, phoneNumber, checkCode, 2, oldCode);
        }
    }

}
