/*
 * Shows a found account name and offers a complete button that closes the panel and starts phone
 * login. setAccountName must be called before onCreateView, which copies the stored name into the
 * text view once. Calls made after the view is built do not change the shown text.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.UserUtil;

@SuppressLint("ValidFragment")
public final class FindAccountSuccessFragment extends BaseDialogFragment
        implements View.OnClickListener {

    private View contentView;

    private String accountName;

    private TextView usernameView;

    private TextView completeButton;

    public FindAccountSuccessFragment(Context context) {
        super(context);
    }

    public final void setAccountName(String accountName) {
        this.accountName = accountName;
    }



    @Override
    public final void initListener() {
        completeButton.setOnClickListener(this);
    }

    /**
     * Only the complete button registers this listener, so every click takes the same path. The
     * success panel is dismissed first, then phone login starts with the host activity.
     */
    @Override
    public final void onClick(View v) {

        DialogManager2.getInstance().dismissFindAccountSuccessPanel();
        UserUtil.userloginByTel(hostActivity);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(hostActivity).getLayoutView(
                "cyjh_pay_find_account_success_layout");
        usernameView = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_pay_find_success_username");
        completeButton = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_pay_find_success_complete_bt");
        // The name is taken from the field as it stands when the view is created.
        usernameView.setText(accountName);
        initListener();
        return contentView;
    }

}
