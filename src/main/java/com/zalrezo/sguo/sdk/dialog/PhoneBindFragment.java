/*
 * Binds a phone number in two calls. Get-code validates the number, starts the button's beginRun
 * and requests a check code with the constant 4. Bind then checks the number and the code and
 * calls startBindPhone. Invalid input only shows a toast built from string resources. Return
 * closes this panel and reopens the bind-tel panel.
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
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.widget.CustomText;
import com.zalrezo.sguo.sdk.widget.TimeTextView;

@SuppressLint("ValidFragment")
public final class PhoneBindFragment extends BaseDialogFragment implements View.OnClickListener {

  private View        contentView;

  /**
   * Only codeInput gets the space filter in onCreateView; telInput has none.
   */
  private CustomText telInput, codeInput;

  private TextView    returnButton;

  private TimeTextView getCodeButton;

  private TextView    bindButton;

  // never assigned; this layout has no close button
  private TextView    closeButton;

  public PhoneBindFragment(Context hostActivity) {
    super(hostActivity);
  }

  @Override
  public final void initListener() {
    getCodeButton.setOnClickListener(this);
    bindButton.setOnClickListener(this);
    returnButton.setOnClickListener(this);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView =
        ResourceHelper.getInstance(hostActivity).getLayoutView("cyjh_pay_binding_tel_layout");

    telInput =
        (CustomText) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "cyjh_pay_fasten_tel_ed");

    codeInput =
        (CustomText) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "cyjh_pay_fasten_checkcode_ed");

    getCodeButton =
        (TimeTextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "cyjh_pay_fasten_get_checkcode");

    bindButton =
        (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "cyjh_pay_fasten_bt");

    returnButton =
        (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "cyjh_pay_fasten_return");

    // Applies CheckUtil's space filter before the listeners are wired.
    CheckUtil.inputFilterSpace(codeInput);
    initListener();

    return contentView;
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();

    if (id == getCodeButton.getId()) {
      String tel = telInput.getText().toString();
      if (CheckUtil.isPhoneNumberValid(tel)) {
        // beginRun starts before the request and only for a valid number, so an invalid number
        // never starts it.
        getCodeButton.beginRun();
        ModuleManager.getInstance().startRequestCheckCode(hostActivity, tel, 4);
      } else {
        ToastUtil.showToast(ResourceHelper.getInstance(hostActivity).getString("cyjh_check_tel_valid"), hostActivity);
      }
    } else if (id == bindButton.getId()) {
      String tel = telInput.getText().toString();
      String code = codeInput.getText().toString();

      // The number is checked before the code. With both invalid, for example tel "" and code "",
      // the toast uses cyjh_check_tel_valid.
      if (CheckUtil.isPhoneNumberValid(tel)) {
        if (CheckUtil.checkCodeValid(code)) {
          // The trailing 1 and "" are passed as they are.
          ModuleManager.getInstance().startBindPhone(hostActivity, tel, code, 1, "");
        } else {
          ToastUtil.showToast(ResourceHelper.getInstance(hostActivity).getString("cyjh_check_code_valid_err"), hostActivity);
        }
      } else {
        ToastUtil.showToast(ResourceHelper.getInstance(hostActivity).getString("cyjh_check_tel_valid"), hostActivity);
      }
    } else if (id == returnButton.getId()) {
      // Closes this panel and reopens the bind-tel panel, returning to the previous step.
      DialogManager2.getInstance().dismissPhoneBindPanel();
      DialogManager2.getInstance().showBindTelPanel(hostActivity);
    } else if (id == closeButton.getId()) {
      DialogManager2.getInstance().dismissPhoneBindPanel();
    }
  }
}
