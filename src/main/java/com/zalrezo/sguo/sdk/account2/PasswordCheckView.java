/*
 * Asks the user for the current password before a bind-phone or password-change step. On commit,
 * onClick trims the input into inputPassword, registers a PasswordCheckCallback for this dialog
 * and then calls ModuleManager.startVerifyAccount with the login result's username; the callback
 * reads inputPassword back and opens the next dialog on success. Return and the back key close
 * through dismissPasswordCheck.
 */
package com.zalrezo.sguo.sdk.account2;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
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
 * 原密码核对
 *
 */
public final class PasswordCheckView extends BaseLoadDialog implements View.OnClickListener {

    private TextView returnButton;// 返回按钮
    private TextView commitButton;// 提交修改
    private CustomText oldPasswordInput;// 原密码入口

    private View contentView;

    /**
     * Package-private so PasswordCheckCallback can pass it on to the modify-password dialog; it
     * holds the trimmed text from the latest commit click and is null before the first one.
     */
    String inputPassword;

    public PasswordCheckView(Context context) {
        super(context);
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final View getEmptyView() {
        return null;
    }

    @Override
    public final View getLoadingView() {
        return null;
    }

    @Override
    public final View getLoadFailedView() {
        return null;
    }

    @Override
    public final void onClick(View view) {

        int id = view.getId();

        // 原密码核对
        if (id == commitButton.getId()) {
            // Trimming means " pass1 " is checked as "pass1"; an empty field sends an empty
            // string.
            inputPassword = oldPasswordInput.getText().toString().trim();

            // 检测密码是否正确
            CallbackRegistry.getInstance().setUCPasswordCheckCallBack(new PasswordCheckCallback(this));
            // The callback is registered before the check starts so the result reaches this
            // dialog; the username comes from UserUtil's login result, which must exist by then.
            ModuleManager.getInstance().startVerifyAccount(mContext, UserUtil.getLoginResult().getUsername(), inputPassword);

        }
        // 关闭
        else if (id == returnButton.getId()) {
            DialogManager2.getInstance().dismissPasswordCheck();
        }

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = ResourceHelper.getInstance(mContext).getLayoutView("cyjh_pay_check_password_layout");
        setContentView(contentView);

        returnButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_pay_return");
        commitButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_modify_commit_bt");
        ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_person_input_tips");

        oldPasswordInput = (CustomText) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_modify_oldpwd_et");

        CheckUtil.inputFilterSpace(oldPasswordInput);

        commitButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);

    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back closes through dismissPasswordCheck, like the return button. dispatchKeyEvent sees
        // both down and up events, and the event still reaches super.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                DialogManager2.getInstance().dismissPasswordCheck();
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

}
