/*
 * Lets the user enter a phone number, request a verification code and submit the phone and code
 * for a check through ModuleManager. The get-code button validates the number, starts the
 * TimeTextView countdown and then requests a code with the value 2. Commit validates the number
 * again and requires a code of at least four characters before calling startCheckTel. The return
 * button reopens the bind-status panel with type 11 and a null bind status.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.widget.CustomText;
import com.zalrezo.sguo.sdk.widget.TimeTextView;

public final class PhoneCheckFragment extends BaseDialogFragment implements
        View.OnClickListener {

    private View contentView;

    private CustomText phoneInput;

    private CustomText codeInput;

    /**
     * Countdown button. beginRun is called just before the code request is sent.
     */
    private TimeTextView getCodeButton;

    private TextView commitButton;

    private TextView tvReturn;

    public PhoneCheckFragment(Context context) {
        super(context);
    }

    @Override
    public final void initListener() {
        getCodeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        tvReturn.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        if (viewId == getCodeButton.getId()) {// 获取验证码
            // The number is read at click time, so editing it after requesting a code changes what
            // commit sends.
            String phone = phoneInput.getText().toString();
            if (!CheckUtil.isPhoneNumberValid(phone)) {
                ToastUtil.showToast("您的手机号输入格式有误，请重新输入", hostActivity);
            } else {
                // The countdown starts only after the number passes validation, so an invalid
                // number leaves the button ready to press again.
                getCodeButton.beginRun();
                ModuleManager.getInstance().startRequestCheckCode(hostActivity, phone, 2);
            }
        } else if (viewId == commitButton.getId()) {  //提交验证码
            String phone = phoneInput.getText().toString();
            String code = codeInput.getText().toString();
            // Checks run in order and stop at the first failure: phone format first, then code
            // length. For example, a valid number with the code "123" gets the code toast. An
            // invalid number gets the phone toast whatever the code is.
            if (!CheckUtil.isPhoneNumberValid(phone)) {
                ToastUtil.showToast("您的手机号输入格式有误，请重新输入", hostActivity);
            } else if (TextUtils.isEmpty(code) || code.length() < 4) {
                ToastUtil.showToast("请输入正确的验证码", hostActivity);
            } else {
                ModuleManager.getInstance().startCheckTel(hostActivity, phone, code);
            }
        } else if (viewId == tvReturn.getId()) {
            DialogManager2.getInstance().showBindStatusPanel(11, null);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(hostActivity)
                .getLayoutView("cyjh_pay_account_check_tel_layout");
        ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
                "cyjh_float_close");
        phoneInput = (CustomText) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_pay_reg_accout_ed");
        codeInput = (CustomText) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_pay_reg_checkcode_ed");
        getCodeButton = (TimeTextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_pay_reg_get_checkcode");
        commitButton = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_check_email_commit");
        tvReturn = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_check_return");
        // Space filtering is applied to the code field only; the phone field keeps whatever the
        // layout defines.
        CheckUtil.inputFilterSpace(codeInput);
        initListener();
        return contentView;
    }

}
