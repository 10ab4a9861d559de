/*
 * Shows the account-switch layout as a dialog fragment and makes its whole content view a switch
 * button. The fragment only holds the post task and delay thread passed in at construction.
 * SwitchClickListener reads both fields on a tap to stop them before the account is switched.
 */
package com.zalrezo.sguo.sdk.account2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.sguo.sdk.account.LoginControl.DelayThread;
import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.task.ParamPostTask;

/**
 * 切换账号页面
 */
@SuppressLint("ValidFragment")
public final class AccountSwitchFragment extends BaseDialogFragment {

    /**
     * Package-visible so SwitchClickListener can interrupt this thread and cancel paramPostTask.
     * Either may be null, and the listener checks for that before using them.
     */
    DelayThread delayThread;
    ParamPostTask paramPostTask;

    public AccountSwitchFragment(Context context, ParamPostTask paramPostTask, DelayThread delayThread) {
        // Resources are looked up through hostActivity, which the superclass finds in context.
        super(context);
        this.paramPostTask = paramPostTask;
        this.delayThread = delayThread;
    }

    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = ResourceHelper.getInstance(hostActivity).getLayoutView("cyjh_pay_account_switch_layout");
        // The listener sits on the root view, so a tap anywhere in the inflated layout starts the
        // switch.
        contentView.setOnClickListener(new SwitchClickListener(this));
        return contentView;
    }

}
