/*
 * Shows the account and password created by registration, with a login button and a screenshot
 * button. The constructor stores both strings, and onCreateView copies them into text views and
 * attaches listeners. The login button reads the credentials back from those views and passes them
 * to ModuleManager.startUserLogin. The screenshot button captures this dialog's window through
 * GlobalScreenshot with a listener that does nothing on completion.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.GlobalScreenshot;
import com.zalrezo.sguo.sdk.util.ToastUtil;

/**
 * 注册成功之后的面板,显示账号和密码
 */
@SuppressLint("ValidFragment")
public final class RegisterSuccessDialog extends BaseDialogFragment implements View.OnClickListener {

    private View contentView;
    private TextView accountText;
    private TextView passwordText;
    private TextView loginGameButton;
    /**
     * Held only until onCreateView copies them into the text views; onClick reads the views, not
     * these fields.
     */
    private String account;
    private String pwd;
    private TextView screenshotButton;

    public RegisterSuccessDialog(Context context, String account, String pwd) {
        super(context);
        this.account = account;
        this.pwd = pwd;
    }

    @Override
    public void initListener() {
        loginGameButton.setOnClickListener(this);
        screenshotButton.setOnClickListener(this);
    }

    @Override
    @TargetApi(11)
    public void onClick(View v) {
        if (v.getId() == loginGameButton.getId()) {
            // Reads what the views show, which is the constructor's account and password as set in
            // onCreateView.
            String accoutStr = accountText.getText().toString();
            String passwordStr = passwordText.getText().toString();
            ModuleManager.getInstance().startUserLogin(hostActivity, accoutStr, passwordStr, 2);
        } else if (v.getId() == screenshotButton.getId()) {
            GlobalScreenshot screenshotSave = new GlobalScreenshot(hostActivity);
            // The toast appears before takeScreenshot is even called, so it is shown whether or
            // not saving succeeds.
            ToastUtil.showToast("截图已保存到图库中", hostActivity);
            // Captures the decor view of this dialog's own window, so getDialog() must return the
            // showing dialog when the button is pressed.
            screenshotSave.takeScreenshot(getDialog().getWindow().getDecorView(), new ScreenshotOverListener(this), true, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(hostActivity).getLayoutView("cyjh_pay_reg_success_layout");
        accountText = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_account_ed");
        passwordText = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_password_ed");
        loginGameButton = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_login_game_bt");
        screenshotButton = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_reg_screenshot_save");
        // A null account or password shows as empty text, and the login button then sends empty
        // strings.
        accountText.setText(account);
        passwordText.setText(pwd);
        initListener();
        return contentView;
    }
}
