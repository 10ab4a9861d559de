/*
 * Shows the account's email so the user can ask for a verification email. onCreate hides the input
 * area and fills the display from UserUtil's login result. Submitting registers a
 * SendEmailCallback2 for this dialog and then asks ModuleManager to send the email, tagged by
 * OverlayManager.fromStatus; that callback goes on to the email tips dialog. Return goes back to
 * the check-way dialog rather than closing this one directly.
 */
package com.zalrezo.sguo.sdk.account2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseLoadDialog;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.UserUtil;

/**
 * 类描述：邮箱核对
 */
public final class EmailCheckView extends BaseLoadDialog implements View.OnClickListener {

    private TextView returnButton;// 返回按钮
    private TextView commitButton;// 提交
    private LinearLayout inputLayout;// 邮箱输入区域
    private TextView emailView;// 邮箱展示

    private View contentView;

    public EmailCheckView(Context context) {
        super(context);
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final void onClick(View view) {

        int id = view.getId();
        // 关闭
        if (id == returnButton.getId()) {
            // 2 is passed when the login result has no phone number and 0 otherwise; in
            // CheckWayView, 2 leaves only the email choice and 0 keeps both.
            if (TextUtils.isEmpty(UserUtil.getLoginResult().getTele())) {
                DialogManager2.getInstance().showCheckWayDialog(mContext, 2);
            } else {
                DialogManager2.getInstance().showCheckWayDialog(mContext, 0);
            }
        }
        // 提交
        else if (id == commitButton.getId()) {

            CallbackRegistry.getInstance().setUCSendEmaillCallBack(new SendEmailCallback2(this));
            // The timer tag follows OverlayManager.fromStatus: 1 sends tag 2 and 3 sends tag 3.
            // Any other state only logs, so no email is sent, although the callback is already
            // set.
            if (OverlayManager.fromStatus == 1) {
                // The address sent is the text on screen, so with no email on record it is the
                // cyjh_unknow_email string.
                ModuleManager.getInstance().startSendEmail(mContext, 2, emailView.getText().toString());
            } else if (OverlayManager.fromStatus == 3) {
                ModuleManager.getInstance().startSendEmail(mContext, 3, emailView.getText().toString());
            } else {
                Log.e("EmailCheckView", "未知发送邮件操作来源");
            }

        }

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = ResourceHelper.getInstance(mContext).getLayoutView("cyjh_pay_account_email_check_layout");
        setContentView(contentView);

        commitButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_email_check_commit_bt");
        inputLayout = (LinearLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_emaill_input_ly");
        returnButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_pay_return");
        emailView = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_emaill_view_tv");

        // INVISIBLE keeps the input area's space in the layout, unlike GONE; the address is only
        // shown here, not typed.
        inputLayout.setVisibility(View.INVISIBLE);

        commitButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);

        // A null or empty email on the login result shows the packaged unknown-email text instead.
        if (TextUtils.isEmpty(UserUtil.getLoginResult().getEmail())) {
            emailView.setText(ResourceHelper.getInstance(mContext).getString("cyjh_unknow_email"));
        } else {
            emailView.setText(UserUtil.getLoginResult().getEmail());
        }

    }

}
