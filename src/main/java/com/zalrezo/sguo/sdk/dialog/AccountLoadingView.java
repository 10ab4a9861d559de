/*
 * Shows a dialog naming the account that is being signed in. The constructor keeps only the
 * username. onCreateView later inflates the loading layout through ResourceHelper and writes that
 * username into the layout's account text view, so the name must be passed when the dialog is
 * constructed.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.account.LoginControl.DelayThread;
import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.task.ParamPostTask;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

@SuppressLint("ValidFragment")
public final class AccountLoadingView extends BaseDialogFragment {

  private String account;
  private View contentView;
  private TextView show_account_tv;

  public AccountLoadingView(Context context, ParamPostTask paramPostTask, String username, DelayThread delayThread) {
    super(context);
    account = username;

  }

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

    // The layout and the widget are resolved by name at runtime through hostActivity, so these
    // strings must match the resource names exactly.
    contentView = ResourceHelper.getInstance(hostActivity).getLayoutView("cyjh_pay_login_loading_layout");
    show_account_tv = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_show_account_tv");
    show_account_tv.setText(account);
    return contentView;
  }
}
