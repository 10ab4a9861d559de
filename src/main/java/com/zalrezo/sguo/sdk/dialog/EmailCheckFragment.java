/*
 * Asks for an email address and, after a format check, starts an account lookup by email through
 * ModuleManager. The commit button branches on emailVerified. When it is true, commit dismisses
 * the phone-check panel and starts phone login without reading the input. The return button
 * reopens the bind-status panel with type 11 and a null bind status, which is the type for which
 * BindCheckFragment never reads bind status.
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

public final class EmailCheckFragment extends BaseDialogFragment implements
        View.OnClickListener {

    private View contentView;

    private CustomText emailInput;

    private TextView commitButton;

    private TextView messageView;

    /**
     * Selects the commit behaviour. While false, commit validates the typed email and submits it.
     */
    private boolean emailVerified;

    private TextView tvReturn;

    @Override
    public final void initListener() {
        commitButton.setOnClickListener(this);
        tvReturn.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == commitButton.getId()) {
            if (emailVerified) {

                DialogManager2.getInstance().dismissPhoneCheckPanel();
                UserUtil.userloginByTel(hostActivity);
            } else {

                // The email is read at click time. Input that fails CheckUtil.checkEmailValid only
                // shows a toast and keeps this panel open. Valid input is handed to ModuleManager
                // together with hostActivity.
                String email = emailInput.getText().toString();
                if (!CheckUtil.checkEmailValid(email)) {
                    ToastUtil.showToast("请输入正确的邮箱", hostActivity);
                } else {
                    ModuleManager.getInstance().startFindAccountByEmail(hostActivity, email);
                }
            }
        } else if (viewId == tvReturn.getId()) {
            DialogManager2.getInstance().showBindStatusPanel(11, null);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(hostActivity)
                .getLayoutView("cyjh_pay_account_check_email_layout");
        emailInput = (CustomText) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_check_email_ed");
        commitButton = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_check_email_commit");
        tvReturn = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_check_return");
        messageView = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_check_email_message");

        // Space filtering is applied to the email field before the listeners are attached.
        CheckUtil.inputFilterSpace(emailInput);
        initListener();
        return contentView;
    }

    public EmailCheckFragment(Context context) {
        super(context);
    }

}
