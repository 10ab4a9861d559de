/*
 * Collects a new password and submits it by one of two routes chosen by the codes given to the
 * constructor. With no email code, it registers ModifyPasswordCallback and calls
 * startResetPassword with the phone code and the login result's phone number; that callback closes
 * this dialog and the verify and check-way dialogs on success. With an email code, it calls
 * startModifyPassword with that code and registers no callback here.
 */
package com.zalrezo.sguo.sdk.account2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseLoadDialog;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;
import com.zalrezo.sguo.sdk.widget.CustomText;

/**
 * 类描述：新密码设置
 */
public final class ModifyPasswordView extends BaseLoadDialog implements View.OnClickListener {

    private TextView returnButton;// 返回按钮
    private TextView commitButton;// 提交修改
    private CustomText newPasswordInput;// 密码输入框
    private TextView tipsText;// Tips信息

    private View contentView;
    /**
     * Either code may be null or empty; only emailCode decides the route.
     */
    private String telCode;// 手机验证码
    private String emailCode;// 邮箱验证码

    private String inputPassword;

    public ModifyPasswordView(Context context, String telCode,String emailCode) {
        super(context);
        this.telCode = telCode;
        this.emailCode = emailCode;
    }

    @Override
    public final View getContentView() {
        return null;

    }

    @Override
    public final void onClick(View view) {

        int id = view.getId();
        // 提交修改
        if (id == commitButton.getId()) {
            // Trimmed before use, so "  abc1 " becomes "abc1". An empty result is still submitted.
            inputPassword = newPasswordInput.getText().toString().trim();

            // TextUtils.isEmpty treats null and "" alike, so both take the phone route.
            if(TextUtils.isEmpty(emailCode)){
                CallbackRegistry.getInstance().setModifyPwdCallBack(new ModifyPasswordCallback(this));
                ModuleManager.getInstance().startResetPassword(mContext, inputPassword, telCode, UserUtil.getLoginResult().getTele());
            }else{
                ModuleManager.getInstance().startModifyPassword(mContext,  inputPassword,emailCode);
            }

        }
        // 关闭
        else if (id == returnButton.getId()) {
            DialogManager2.getInstance().dismissModifyPassword();
        }

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = ResourceHelper.getInstance(mContext).getLayoutView("cyjh_pay_check_password_layout");
        setContentView(contentView);

        returnButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_pay_return");
        commitButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_modify_commit_bt");
        tipsText = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_person_input_tips");
        // The check-password layout is reused, so the new password goes into the field named for
        // the old one and the tips text is replaced below.
        newPasswordInput = (CustomText) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_modify_oldpwd_et");

        tipsText.setText("请输入新密码");

        CheckUtil.inputFilterSpace(newPasswordInput);

        commitButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);

    }

}
