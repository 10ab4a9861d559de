/*
 * Login dialog for sign-in with a username and password. onCreateView looks up the widgets by
 * resource name, reads the saved account list and the last-used account from the SDK preference
 * file, fills in the fields and then wires the listeners through initListener. onClick sends each
 * click to login, registration, the recovery panels or the switch to phone login. The drop-down
 * arrow opens a popup list of saved accounts, and picking one in onItemClick fills in that account
 * and its stored, decoded password. setPresetAccount and setPwd only take effect if they are
 * called before the view is created.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.adapter.AccountListAdapter;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.SharePreferecesUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;
import com.zalrezo.sguo.sdk.widget.CustomText;
import com.telrotix.supersdk.utils.DesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint({"NewApi", "ValidFragment"})
public final class AccountLoginView extends BaseDialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

  private CustomText accountEdit;
  private CustomText pwdEdit;
  private TextView registerBtn;
  private TextView loginBtn;
  private TextView telLoginBtn;
  private TextView forgetAccountBtn;
  private TextView forgetPwdBtn;
  private ImageView moreAccountBtn;
  // Account set from outside before creation; if it is non-null, it overrides the account filled
  // in from preferences.
  private String presetAccount;
  // Password supplied through setPwd and copied into the password field during onCreateView.
  private String pwd;
  private ListView accountListView;
  // Created on the first drop-down click and reused afterwards, so its width stays fixed from that
  // first measurement.
  private PopupWindow accountPopup;
  // Null when no accounts are saved; it is assigned only in onCreateView, and only when the
  // preference string is non-empty.
  private AccountListAdapter accountAdapter;
  // An empty ArrayList when nothing is saved; otherwise a fixed-size list backed by the split
  // preference string, so entries cannot be added or removed.
  private List<String> accountList;
  private View contentView;

  public AccountLoginView(Context context) {
    super(context);
  }

  /**
   * 禁用输入框的长按、文本选择及全屏输入法（API 11 以上）
   *
   * @param editText
   */
  private void configureEditText(EditText editText) {
    // Applies to API 11 and up; older versions skip all four settings because the selection
    // setters do not exist there.
    if (Build.VERSION.SDK_INT > 10) {
      editText.setLongClickable(false);
      editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
      editText.setTextIsSelectable(false);
      // The callback refuses to start an action mode, so no copy or paste toolbar appears even if
      // selection is triggered.
      editText.setCustomSelectionActionModeCallback(new AccountSelectionCallback(this));
    }
  }

  @Override
  public final void initListener() {
    registerBtn.setOnClickListener(this);
    loginBtn.setOnClickListener(this);
    telLoginBtn.setOnClickListener(this);
    forgetAccountBtn.setOnClickListener(this);
    forgetPwdBtn.setOnClickListener(this);
    moreAccountBtn.setOnClickListener(this);
    accountListView.setOnItemClickListener(this);

    configureEditText(accountEdit);
    configureEditText(pwdEdit);
  }

  public final void setPresetAccount(String account) {
    presetAccount = account;
  }

  @Override
  public final void onClick(View view) {
    // Each branch compares the clicked id against a looked-up view, so two widgets sharing an id
    // would go to the first branch that matches.
    int id = view.getId();
    if (id == registerBtn.getId()) {
      DialogManager2.getInstance().showTelRegisterPanel(false);

    } else if (id == loginBtn.getId()) {
      String username = accountEdit.getText().toString();
      String password = pwdEdit.getText().toString();
      // Passes login mode 2; the phone variant of this dialog passes 1 to the same call.
      ModuleManager.getInstance().startUserLogin(hostActivity, username, password, 2);

    } else if (id == forgetAccountBtn.getId()) {
      DialogManager2.getInstance().showBindStatusPanel(11, null);

    } else if (id == forgetPwdBtn.getId()) {
      DialogManager2.getInstance().showFindPasswordPanel();

    } else if (id == moreAccountBtn.getId()) {
      // With fewer than two saved accounts there is nothing to pick, so the click does nothing.
      // This also keeps accountAdapter, which is null when no accounts exist, from being used
      // below.
      if (accountList.size() >= 2) {
        if (accountPopup == null) {
          // The width is the account field plus the arrow button, so the list spans both; it is
          // measured here because view widths are zero before layout.
          accountPopup = new PopupWindow(accountListView, accountEdit.getWidth() + moreAccountBtn.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
          accountPopup.setOutsideTouchable(true);
          accountPopup.setFocusable(true);
          accountPopup.setBackgroundDrawable(new PaintDrawable());
        }
        accountPopup.showAsDropDown(accountEdit, 0, 0);
        accountAdapter.notifyDataSetChanged();
      }
    } else if (id == telLoginBtn.getId()) {
      UserUtil.userloginByTel(hostActivity);

    } else {
      // Any clicked view not matched above closes the dialog and reports a cancelled login through
      // the registered callback.
      dismiss();
      CallbackRegistry.getInstance().getLoginCallBack().onLoginCanceled();
    }

  }

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

    contentView = ResourceHelper.getInstance(hostActivity).getLayoutView("cyjh_pay_login_layout");

    accountEdit = (CustomText) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_login_accout_ed");
    pwdEdit = (CustomText) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_login_pwd_ed");

    registerBtn = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_login_register_bt");
    loginBtn = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_login_login_bt");

    telLoginBtn = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_login_textview_tel");
    forgetAccountBtn = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_login_forget_account_bt");
    forgetPwdBtn = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_login_forget_pwd_bt");

    moreAccountBtn = (ImageView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_login_moreaccount_bt");

    accountListView = new ListView(hostActivity);
    accountListView.setVerticalScrollBarEnabled(false);
    accountListView.setCacheColorHint(Color.TRANSPARENT);
    accountListView.setDivider(ResourceHelper.getInstance(hostActivity).getDrawable("cyjh_pay_login_line"));
    accountListView.setBackground(ResourceHelper.getInstance(hostActivity).getDrawable("cyjh_pay_bg_login_drop"));

    // Applies CheckUtil's space filter to the account field; the password field gets no such
    // filter.
    CheckUtil.inputFilterSpace(accountEdit);

    accountList = new ArrayList<String>();

    // Accounts and their encoded passwords live in the preference file named by
    // PayConstants.SP_NAME, the same file onItemClick reads.
    SharedPreferences sdkSharePreferences = SharePreferecesUtil.getSdkSp(PayConstants.SP_NAME, hostActivity);
    String accountString = sdkSharePreferences.getString(PayConstants.ACCOUNT_KEY, "");

    if (!accountString.equals("")) {
      // Saved accounts are joined with '&': a stored value "acc1&acc2" yields ["acc1", "acc2"],
      // which makes the drop-down usable.
      accountList = Arrays.asList(accountString.split("&"));
      accountAdapter = new AccountListAdapter(hostActivity, accountList);
      accountListView.setAdapter(accountAdapter);
    }

    if (accountList.size() == 1) {
      accountEdit.setText(accountList.get(0));
      Selection.setSelection(accountEdit.getText(), accountEdit.getText().toString()
          .length());
    }

    String lastAccount = sdkSharePreferences.getString(PayConstants.LAST_ACCOUNT_KEY, "");
    // Overwrites the field with the last-used account, which is empty text when none was saved.
    accountEdit.setText(lastAccount);

    initListener();
    // Back presses and outside touches no longer dismiss the dialog, which leaves the buttons as
    // the way out.
    setCancelable(false);
    if (pwd != null) {
      pwdEdit.setText(pwd);
    }

    // Applied last, so a preset account wins over the saved last-used account.
    if (presetAccount != null) {
      accountEdit.setText(presetAccount);
    }
    return contentView;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    // position indexes accountList directly, because the same list backs the adapter.
    accountAdapter.setSelectPosition(position);

    String accountString = accountList.get(position);
    accountEdit.setText(accountString);
    Selection.setSelection(accountEdit.getText(), accountString.length());
    SharedPreferences sdkSharePreferences = SharePreferecesUtil.getSdkSp(PayConstants.SP_NAME, hostActivity);

    // Each account's password is stored under a key equal to the account name; a missing entry
    // yields an empty string, which is then passed to decode.
    String password = sdkSharePreferences.getString(accountString, "");
    try {
      pwdEdit.setText(DesUtil.decode(password));
    }catch (Exception e){
        pwdEdit.setText("");
        LogUtil.e(e.getMessage());
    }
    if (accountPopup != null) {
      accountPopup.dismiss();
    }
  }

  // Like setPresetAccount, this value is read only in onCreateView.
  public final void setPwd(String password) {
    pwd = password;
  }

}
