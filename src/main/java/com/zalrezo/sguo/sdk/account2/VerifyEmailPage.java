/*
 * Takes an e-mail address and asks the server to send a message to it. On creation the input row
 * is shown and the view row is hidden. A commit trims and validates the address, registers
 * SendEmailCallback and calls startSendEmail with 0. On success the callback shows a toast and
 * opens the completion tips dialog. The Return button's effect depends on the shared
 * OverlayManager.fromStatus.
 */
package com.zalrezo.sguo.sdk.account2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseLoadDialog;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.widget.CustomText;

/**
 * 验证邮箱页面
 */
public final class VerifyEmailPage extends BaseLoadDialog implements View.OnClickListener {

    private LinearLayout emailInputLayout, emailViewLayout;
    private CustomText emailInput;
    private TextView commitButton, returnButton;
    private View contentView;

    public VerifyEmailPage(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        contentView = ResourceHelper.getInstance(mContext).getLayoutView("cyjh_pay_account_email_check_layout");
        setContentView(contentView);

        emailInput = (CustomText) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_check_maill_et");
        commitButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_email_check_commit_bt");
        returnButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_pay_return");
        emailViewLayout = (LinearLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_emaill_view_ly");
        emailInputLayout = (LinearLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_emaill_input_ly");
        // INVISIBLE keeps the hidden row's space in the layout, unlike GONE.
        emailViewLayout.setVisibility(View.INVISIBLE);
        emailInputLayout.setVisibility(View.VISIBLE);

        CheckUtil.inputFilterSpace(emailInput);

        commitButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
    }

    @Override
    public View getContentView() {
        // Unlike the phone pages, which return an inner group, this page returns the whole
        // inflated view.
        return contentView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == returnButton.getId()) {
            // What Return does depends on fromStatus: 3 clears the verify-email dialog, and any
            // other value shows the safety dialog.
            if (OverlayManager.fromStatus == 3) {
                DialogManager2.getInstance().clearVerifyEmailDialog();
            } else
                DialogManager2.getInstance().showSafetyDialog(mContext);
        } else if (v.getId() == commitButton.getId()) {
            String sendEmailAddress = emailInput.getText().toString().trim();
            boolean isOK = CheckUtil.checkEmailValid(sendEmailAddress);
            // An invalid address stops here with a toast, and no callback is registered.
            if (!isOK) {
                ToastUtil.showToast("输入邮箱无效", mContext);
                return;
            }
            // Registered before the send so the result reaches this page. No loading state is
            // started here, and SendEmailCallback does not end one.
            CallbackRegistry.getInstance().setUCSendEmaillCallBack(new SendEmailCallback(this));
            // 绑定邮箱
            ModuleManager.getInstance().startSendEmail(mContext, 0, sendEmailAddress);
        }
    }

}
