/*
 * Lets the user choose phone or email verification before a password change: the phone button
 * opens the verify dialog, the email button opens the email check dialog, and return closes
 * through dismissCheckWayDialog. The checkWay value given to the constructor decides, in
 * updateCheckWayVisibility, which of the two buttons stays visible.
 */
package com.zalrezo.sguo.sdk.account2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseLoadDialog;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

/**
 * 类描述：核对验证
 *
 */
public final class CheckWayView extends BaseLoadDialog implements View.OnClickListener {

    private View contentView;

    private TextView checkTelButton;// 手机核对
    private TextView checkEmailButton;// 邮箱核对
    private TextView returnButton;// 返回上一级

    /**
     * 1 means phone only and 2 means email only; 0 or any other value keeps both buttons.
     */
    private int checkWay = 0;// 校对手机号？邮箱？

    public CheckWayView(Context mContext, int checkWay) {
        super(mContext);
        this.checkWay = checkWay;
    }

    @Override
    public final View getContentView() {
        return contentView;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        contentView = ResourceHelper.getInstance(mContext).getLayoutView("cyjh_pay_choose_way2check_layout");
        setContentView(contentView);

        checkTelButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_check_tel_bt");
        checkEmailButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_check_email_bt");
        returnButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_pay_return");

        // 点击事件的监听
        checkTelButton.setOnClickListener(this);
        checkEmailButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);

    }

    @Override
    public final void onClick(View view) {

        int id = view.getId();
        // 手机核对
        if (id == checkTelButton.getId()) {
            // This dialog stays open under the next one; ModifyPasswordCallback closes it with
            // dismissCheckWayDialog once a password change succeeds.
            DialogManager2.getInstance().showVerifyDialog(mContext);
        }
        // 邮箱核对
        else if (id == checkEmailButton.getId()) {
            DialogManager2.getInstance().showEmailCheckDialog(mContext);
        }
        // 返回
        else if (id == returnButton.getId()) {
            DialogManager2.getInstance().dismissCheckWayDialog();
        }

    }

    /**
     * The buttons exist only after onCreate, so this must run after the dialog is created.
     * Example: checkWay 2 hides checkTelButton, leaving only the email choice. It only ever hides
     * a button and never restores one.
     */
    public final void updateCheckWayVisibility() {
        // 只能走手机校验
        if (checkWay == 1) {
            checkEmailButton.setVisibility(View.GONE);
        }
        // 只能走邮箱校验
        else if (checkWay == 2) {
            checkTelButton.setVisibility(View.GONE);
        }
    }

}
