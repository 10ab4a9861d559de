/*
 * Tips dialog shown after a verification email is sent. Confirm registers an
 * EmailChangeCheckCallback for this dialog and then starts ModuleManager's email-change check with
 * tag 4, so a failed check is reported here as a toast. Return closes through
 * dismissEmailCompleteTips.
 */
package com.zalrezo.sguo.sdk.account2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseLoadDialog;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

/**
 * 邮箱校对提示
 */
public final class EmailCompleteTipsView extends BaseLoadDialog implements View.OnClickListener {

    private TextView returnButton;// 返回
    private TextView commitButton;// 确认

    private View contentView;

    public EmailCompleteTipsView(Context context, Boolean returnToPll) {
        super(context);
        returnToPll.booleanValue();
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final void onClick(View view) {

        int id = view.getId();

        // 关闭
        if (returnButton.getId() == id) {
            // The email-change check is not started on this path.
            DialogManager2.getInstance().dismissEmailCompleteTips();

        }
        // 提交
        else if (commitButton.getId() == id) {

            // 检测绑定结果
            CallbackRegistry.getInstance().setCheckEmailChangeTelValidCallBack(new EmailChangeCheckCallback(this));
            // The callback is set before the timer starts so the check result reaches this dialog.
            // 4 is the tag passed to startCheckEmailChangeTel.
            ModuleManager.getInstance().startCheckEmailChangeTel(mContext, 4);

        }

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = ResourceHelper.getInstance(mContext).getLayoutView("cyjh_pay_check_emaill_complete_tips_layout");
        setContentView(contentView);

        // Widgets are looked up by resource name through ResourceHelper, so each name must match
        // an id in the cyjh_pay_check_emaill_complete_tips_layout layout.
        commitButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_email_check_commit_tv");
        returnButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_pay_return");
        ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_email_tips_tv");

        returnButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

    }

}
