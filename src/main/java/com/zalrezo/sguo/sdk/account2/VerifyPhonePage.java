/*
 * Verifies the logged-in account's phone with an SMS code. It shows the phone number cached on the
 * login result and requests a code. On commit it registers VerifyPhoneCallback, starts loading and
 * calls startCheckCode with the phone number, the code and fromStatus. The shared static
 * OverlayManager.fromStatus is set before this page opens, to 1 by SafetyPage or 3 by
 * BindStatusCallback. Here it picks the target and mode of the code request. In the callback it
 * picks the next dialog. checkCode is package-visible so the callback can pass it on.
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
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;
import com.zalrezo.sguo.sdk.widget.CustomText;
import com.zalrezo.sguo.sdk.widget.TimeTextView;

/**
 * 验证手机页面
 */
public final class VerifyPhonePage extends BaseLoadDialog implements View.OnClickListener {

    private LinearLayout phoneInputLayout;
    private TextView phoneText;
    private RelativeLayout contentLayout;
    private View contentView;
    private CustomText checkCodeInput;
    private TimeTextView requestCheckCodeBtn;
    private TextView commitBtn, returnButton;
    /**
     * Assigned only in the request-code branch. A commit made without a prior code request in this
     * dialog passes null as the phone number.
     */
    private String phoneNumber;
    /**
     * Set on each commit and read by VerifyPhoneCallback on success, which passes it to the
     * bind-phone or modify-password dialog.
     */
    String checkCode;

    public VerifyPhonePage(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        contentView = ResourceHelper.getInstance(mContext).getLayoutView("cyjh_pay_account_phone_check_layout");
        setContentView(contentView);

        contentLayout = (RelativeLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "content_rl");
        returnButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_pay_return");
        checkCodeInput = (CustomText) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_check_code_input_et");
        requestCheckCodeBtn = (TimeTextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_phone_check_code_request_bt");
        commitBtn = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_phone_check_commit_tv");
        phoneInputLayout = (LinearLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_phone_input_bg");
        phoneText = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_phone_tv");
        //显示当前登录账号的手机号
        phoneText.setText(UserUtil.getLoginResult().getTele());
        // The phone input row is hidden because the number comes from the login result and is
        // shown only as text.
        phoneInputLayout.setVisibility(View.INVISIBLE);

        CheckUtil.inputFilterSpace(checkCodeInput);

        returnButton.setOnClickListener(this);
        requestCheckCodeBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
    }

    @Override
    public View getContentView() {
        return contentLayout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == returnButton.getId()) {
            DialogManager2.getInstance().dismissVerify();
        } else if (v.getId() == requestCheckCodeBtn.getId()) {
            phoneNumber = UserUtil.getLoginResult().getTele();
            // The countdown starts before the request in both branches. With fromStatus 3 the
            // request uses the phone number and mode 2, otherwise it uses the ucuid and mode 3.
            requestCheckCodeBtn.beginRun();
            // When fromStatus is 3, the request uses the phone number with mode 2. Any other
            // state uses the account's ucuid with mode 3.
            if (OverlayManager.fromStatus == 3) {
                ModuleManager.getInstance().startRequestCheckCode(mContext, phoneNumber, 2);
            } else {
                ModuleManager.getInstance().startRequestCheckCode(mContext, UserUtil.getLoginResult().getUcuid(), 3);
            }
        } else if (v.getId() == commitBtn.getId()) {  //确认
            // An empty code stops with a toast before any callback is registered or loading
            // starts.
            checkCode = checkCodeInput.getText().toString();
            if (TextUtils.isEmpty(checkCode)) {
                ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString("cyjh_checkcode_is_empty"), mContext);
                return;
            }
            CallbackRegistry.getInstance().setCheckPhoneNumCallBack(new VerifyPhoneCallback(this));
            // Loading starts after the callback is registered. VerifyPhoneCallback ends it on both
            // success and failure.
            onLoadStart();
            // The current fromStatus is passed along. VerifyPhoneCallback reads it again on
            // success to choose the next dialog.
            ModuleManager.getInstance().startCheckCode(mContext, phoneNumber, checkCode, OverlayManager.fromStatus);
        }
    }

}
