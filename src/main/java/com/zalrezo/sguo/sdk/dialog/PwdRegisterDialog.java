/*
 * Finishes a registration where the user only sets a password. onCreateView inflates the layout by
 * name, applies a space filter to the password field and wires all five clickable views to
 * onClick. The complete button validates the password with CheckUtil and passes only it to
 * ModuleManager.startRegister, with null for the two arguments before it and an empty check code.
 * The other views switch to phone login, phone registration or account registration through
 * DialogManager2 and UserUtil, and the rule button is deliberately ignored.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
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

/**
 * 设置密码完成注册的面板
 */
public final class PwdRegisterDialog extends BaseDialogFragment implements View.OnClickListener {

    private View contentView;
    /**
     * Password input; CheckUtil's space filter is applied to it when the view is created.
     */
    private CustomText pwdEdit;
    private TextView completeRegisterButton;
    private TextView ruleButton;
    private TextView loginTextView;
    private TextView telButton;
    private TextView accountTextView;

    public PwdRegisterDialog(Context context) {
        super(context);
    }

    @Override
    public void initListener() {
        completeRegisterButton.setOnClickListener(this);
        ruleButton.setOnClickListener(this);
        loginTextView.setOnClickListener(this);
        telButton.setOnClickListener(this);
        accountTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Branches are chosen by comparing view IDs in order, so each widget needs a distinct ID
        // in the layout or the first matching branch wins.
        if (v.getId() == completeRegisterButton.getId()) {
            String pwd = pwdEdit.getText().toString();
            // An invalid password shows a toast and returns before any register request is sent.
            if (!CheckUtil.checkpwdValid(pwd)) {
                ToastUtil.showToast("密码有误，请重新输入", hostActivity);
                return;
            }
            // Compared with TelRegisterDialog, which sends a phone number and a check code, this
            // call sends only the password.
            ModuleManager.getInstance().startRegister(hostActivity, null, null, pwd, "");
        } else if (v.getId() == ruleButton.getId()) {
            // 规则按钮不做处理
        } else if (v.getId() == loginTextView.getId()) {
            // Closes the pwd-register panel, then always returns to phone login, whatever login
            // mode was used before.
            DialogManager2.getInstance();
            DialogManager2.dismissPwdRegisterPanel();
            UserUtil.userloginByTel(hostActivity);
        } else if (v.getId() == telButton.getId()) {
            // 打开手机注册
            DialogManager2.getInstance().showTelRegisterPanel(true);
        } else if (v.getId() == accountTextView.getId()) {
            DialogManager2.getInstance().showAccountRegisterPanel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(hostActivity).getLayoutView("cyjh_pay_reg_layout");
        pwdEdit = (CustomText) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_register_pwd_ed");
        completeRegisterButton = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_complete_register_bt");
        ruleButton = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_register_rule_bt");
        loginTextView = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_textview_login");
        telButton = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_tel");
        accountTextView = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_account");
        // The filter goes on before listeners are attached, so it is in place by the first time
        // the complete button can be pressed.
        CheckUtil.inputFilterSpace(pwdEdit);
        // Called last, after every widget field is assigned, because initListener dereferences all
        // five button fields.
        initListener();
        return contentView;
    }
}
