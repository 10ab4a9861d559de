/*
 * Lets the user set a new password for an account. The account and code come from setters, the
 * user types a password, and confirm sends all three to startChangePassword. A password that fails
 * CheckUtil.checkpwdValid gets a toast saying the format is wrong and asking for it again, and no
 * request is sent.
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
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.widget.CustomText;

@SuppressLint("ValidFragment")
public final class ResetPasswordFragment extends BaseDialogFragment implements View.OnClickListener {
  /**
   * Must be set before confirm is clicked, since onClick sends them as they are, or null if never
   * set.
   */
  private String   account, code;

  private View     contentView;

  private CustomText passwordInput;

  private TextView confirmButton;

  public ResetPasswordFragment(Context hostActivity) {
    super(hostActivity);
  }

  public final void setAccount(String account) {
    this.account = account;
  }

  public final void setCode(String code) {
    this.code = code;
  }

  @Override
  public final void initListener() {
    confirmButton.setOnClickListener(this);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    contentView =
        ResourceHelper.getInstance(hostActivity).getLayoutView("cyjh_pay_find_edit_pwd_layout");

    passwordInput =
        (CustomText) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "cyjh_pay_findpwd_pwd_ed");

    confirmButton =
        (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "cyjh_complete_check_bt");

    // The password field gets CheckUtil's space filter before the listener is wired.
    CheckUtil.inputFilterSpace(passwordInput);
    initListener();

    return contentView;
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    if (id == confirmButton.getId()) {
      String pwd = passwordInput.getText().toString();

      // Nothing is trimmed, so the raw text goes to the check and then to the request.
      if (CheckUtil.checkpwdValid(pwd)) {
        ModuleManager.getInstance().startChangePassword(hostActivity, account, code, pwd);
      } else {
        ToastUtil.showToast("密码格式有误，请重新输入", hostActivity);
      }
    }
  }
}
