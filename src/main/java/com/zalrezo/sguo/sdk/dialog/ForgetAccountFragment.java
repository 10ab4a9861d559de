/*
 * Forgot-account panel with a close button and qqButton, both handled by one click listener. Phone
 * login starts for any clicked view other than qqButton.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.UserUtil;

public final class ForgetAccountFragment extends BaseDialogFragment implements
        View.OnClickListener {

    private View contentView;
    private TextView closeButton;
    private TextView qqButton;

    public ForgetAccountFragment(Context context) {
        super(context);
    }

    @Override
    public final void initListener() {
        qqButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // The test works by exclusion. Of the two registered views, only closeButton passes it, so
        // close leads to phone login.
        if (id != qqButton.getId()) {
            UserUtil.userloginByTel(hostActivity);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(hostActivity)
                .getLayoutView("cyjh_pay_forget_account_layout");
        qqButton = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_find_pwd_qq_bt");
        closeButton = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_float_close");
        // initListener runs after both lookups because it dereferences both buttons.
        initListener();
        return contentView;
    }

}
