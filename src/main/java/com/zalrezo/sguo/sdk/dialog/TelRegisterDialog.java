/*
 * Registers an account from a phone number, a password and a check code. onCreateView inflates the
 * layout, applies the space filter to the password and check-code fields, and wires five buttons
 * to onClick. The register button checks the fields in a fixed order, stops at the first failure
 * with a toast, and otherwise passes the phone, password and code to ModuleManager.startRegister.
 * The check-code button starts the TimeTextView countdown and requests a code for a valid phone
 * number. The return button closes this panel and opens phone or name login depending on telLogin,
 * which setTelLogin can change.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.annotation.SuppressLint;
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
import com.zalrezo.sguo.sdk.util.UserUtil;
import com.zalrezo.sguo.sdk.widget.CustomText;
import com.zalrezo.sguo.sdk.widget.TimeTextView;

/**
 * 手机注册的面板，根据telLogin属性决定返回登录时使用的登录方式
 */
public final class TelRegisterDialog extends BaseDialogFragment implements View.OnClickListener {

    private View contentView;
    private CustomText accountEdit;
    private CustomText passwordEdit;
    private CustomText checkCodeEdit;
    private TextView registerButton;
    private TextView loginButton;
    private TextView fastButton;
    private TimeTextView checkCodeButton;
    private TextView accountButton;
    /**
     * Defaults to true, so the return button opens phone login unless setTelLogin(false) was
     * called before it is pressed.
     */
    private boolean telLogin = true;

    @SuppressLint("ValidFragment")
    public TelRegisterDialog(Context context) {
        super(context);
    }

    public void setTelLogin(boolean value) {
        telLogin = value;
    }

    @Override
    public void initListener() {
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        fastButton.setOnClickListener(this);
        accountButton.setOnClickListener(this);
        checkCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Stays null unless a check fails, and a non-empty message means onClick stops here.
        String errMsg = null;
        if (id == registerButton.getId()) {
            String accout = accountEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            String checkCode = checkCodeEdit.getText().toString();
            // Checks run in this order and only the first failure is reported, e.g. an empty
            // account with a bad password shows only the empty-account message.
            if (accout.equals("")) {
                errMsg = "账号不能为空";
            } else if (!CheckUtil.isPhoneNumberValid(accout)) {
                errMsg = "您的手机号输入格式有误，请重新输入";
            } else if (!CheckUtil.checkpwdValid(password)) {
                errMsg = "密码格式有误，请重新输入";
            } else if (TextUtils.isEmpty(checkCode) || checkCode.length() < 4) {
                errMsg = "请输入正确的验证码";
            }
            if (!TextUtils.isEmpty(errMsg)) {
                ToastUtil.showToast(errMsg, hostActivity);
                return;
            }
            // The phone number goes in the second argument and the first stays null, whereas
            // PwdRegisterDialog passes null for both of these.
            ModuleManager.getInstance().startRegister(hostActivity, null, accout, password, checkCode);
        } else if (id == fastButton.getId()) {
            DialogManager2.getInstance().showPwdRegisterPanel();
        } else if (id == accountButton.getId()) {
            DialogManager2.getInstance().showAccountRegisterPanel();
        } else if (id == checkCodeButton.getId()) {
            String accout = accountEdit.getText().toString();
            if (CheckUtil.isPhoneNumberValid(accout)) {
                // The countdown starts before the request is sent and does not wait for the
                // request's outcome.
                checkCodeButton.beginRun();
                ModuleManager.getInstance().startRequestCheckCode(hostActivity, accout, 1);
            } else {
                // With an invalid phone number there is no countdown and no request, only the
                // toast.
                errMsg = "您的手机号输入格式有误，请重新输入";
                ToastUtil.showToast(errMsg, hostActivity);
                return;
            }
        } else if (id == loginButton.getId()) {
            // The tel-register panel is closed before the chosen login screen opens.
            DialogManager2.getInstance();
            DialogManager2.dismissTelRegisterPanel();
            if (telLogin) {
                UserUtil.userloginByTel(hostActivity);
            } else {
                UserUtil.userloginByName(hostActivity);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = ResourceHelper.getInstance(hostActivity).getLayoutView("cyjh_pay_reg_tel_layout");
        accountEdit = (CustomText) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_accout_ed");
        passwordEdit = (CustomText) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_password_ed");
        checkCodeEdit = (CustomText) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_checkcode_ed");
        checkCodeButton = (TimeTextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_get_checkcode");
        registerButton = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_bt");
        loginButton = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_return_login");
        fastButton = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_fast");
        accountButton = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_account");
        // The account field gets no space filter, so a phone number typed with spaces reaches
        // isPhoneNumberValid as typed.
        CheckUtil.inputFilterSpace(checkCodeEdit);
        CheckUtil.inputFilterSpace(passwordEdit);
        initListener();
        return contentView;
    }
}
