/*
 * Registration dialog that creates an account from a typed name and password. onCreateView looks
 * up the widgets and wires them. onClick checks the inputs in a fixed order and, only when every
 * check passes, hands them to ModuleManager.startRegister. The other buttons switch to phone
 * login, the password registration panel or the phone registration panel.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;
import com.zalrezo.sguo.sdk.widget.CustomText;

public final class RegisterView extends BaseDialogFragment implements View.OnClickListener {

  private CustomText accountEdit;
  private CustomText pwdEdit;
  private TextView registerBtn;
  private TextView telRegisterBtn;
  private TextView loginBtn;
  private TextView fastRegisterBtn;
  private View contentView;

  public RegisterView(Context context) {
    super(context);
  }

  @Override
  public final void initListener() {
    registerBtn.setOnClickListener(this);
    telRegisterBtn.setOnClickListener(this);
    loginBtn.setOnClickListener(this);
    fastRegisterBtn.setOnClickListener(this);
  }

  @Override
  public final void onClick(View v) {

    int id = v.getId();

    // Checks run in order and stop at the first failure, so only one message is shown; the
    // password is examined only after the account passes every rule.
    if (id == registerBtn.getId()) {
      String account = accountEdit.getText().toString();
      String pwdstr = pwdEdit.getText().toString();
      String messageString =null;
      // An empty account is reported before any length check runs.
      if (account.equals("")) {
        messageString = "\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7a7a";
      } else {
        // The length comes from CheckUtil.length, not String.length. The bounds are inclusive, so
        // 6 and 20 pass while 5 and 21 fail.
        int length = CheckUtil.length(account);
        if (length < 6) {
          messageString = "\u8d26\u53f7\u592a\u77ed";
        } else if (length > 20) {
          messageString = "\u8d26\u53f7\u592a\u957f";
        } else if (account.contains(" ") || account.contains(":")) {
          messageString = "\u8d26\u53f7\u4e0d\u5408\u6cd5";
        } else if (!CheckUtil.checkUserNameValid(account)) {
          messageString = "\u8d26\u53f7\u53ea\u80fd\u662f6-20\u4f4d\u5b57\u6bcd\u3001\u6570\u5b57\u6216\u4e2d\u6587";
        } else if (!CheckUtil.checkpwdValid(pwdstr)) {
          messageString = "\u5bc6\u7801\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165";
        }
      }

      // messageString stays null when all checks pass, and TextUtils.isEmpty treats null as empty,
      // so registration goes ahead.
      if (!TextUtils.isEmpty(messageString)) {
        ToastUtil.showToast(messageString, hostActivity);
      }else{
        // Passes null for the second argument and an empty string for the last.
        ModuleManager.getInstance().startRegister(hostActivity, account,null, pwdstr, "");
      }
    } else if (id == loginBtn.getId()) {
      // The login link leads to phone login, not name login.
      UserUtil.userloginByTel(hostActivity);
    } else if (id == fastRegisterBtn.getId()) {
      DialogManager2.getInstance().showPwdRegisterPanel();
    } else if (id == telRegisterBtn.getId()) {
      DialogManager2.getInstance().showTelRegisterPanel(true);
    }

  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    contentView = ResourceHelper.getInstance(hostActivity).getLayoutView("cyjh_pay_reg_account_layout");

    accountEdit = (CustomText) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_accout_ed");
    pwdEdit = (CustomText) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_password_ed");

    registerBtn = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_bt");
    loginBtn = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_textview_login");
    fastRegisterBtn = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_fast");
    telRegisterBtn = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_reg_tel");

    // The space filter applies to the account field only; initListener runs after every button is
    // looked up because it dereferences each one.
    CheckUtil.inputFilterSpace(accountEdit);
    initListener();

    return contentView;
  }

}
