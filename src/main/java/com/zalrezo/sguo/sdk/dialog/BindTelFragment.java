/*
 * Offers a bind-phone step. Tapping the phone row opens the phone binding panel, and every other
 * wired control closes this panel. The view comes from a named layout, the email button is hidden
 * as soon as it is found, and the four listeners are set only after all the views have been looked
 * up.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

@SuppressLint("ValidFragment")
public final class BindTelFragment extends BaseDialogFragment implements View.OnClickListener {
  private View        contentView;

  /**
   * The whole phone row is the click target rather than a single button, and it is the only
   * control that leads forward.
   */
  private RelativeLayout telLayout;

  private TextView    emailButton, nextButton, closeButton;

  public BindTelFragment(Context hostActivity) {
    super(hostActivity);
  }

  @Override
  public final void initListener() {
    telLayout.setOnClickListener(this);

    emailButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);
    closeButton.setOnClickListener(this);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    contentView =
        ResourceHelper.getInstance(hostActivity).getLayoutView("cyjh_pay_binding_layout");

    telLayout =
        (RelativeLayout) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "cyjh_fasten_tel_layout");

    emailButton =
        (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "cyjh_fasten_email_bt");

    nextButton =
        (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "cyjh_fasten_next");

    closeButton =
        (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "cyjh_float_close");

    // Hidden at creation, so the email route is never offered from this panel even though the
    // button still gets a listener.
    emailButton.setVisibility(View.GONE);

    // Must follow the lookups above, because initListener dereferences all four views.
    initListener();

    return contentView;
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    // Every other clicked view, including next, close and the hidden email button, closes the
    // bind-tel panel.
    if (id == telLayout.getId()) {
      // This method opens the phone binding panel without dismissing this one itself.
      DialogManager2.getInstance().showPhoneBindPanel(hostActivity);
    } else {
      DialogManager2.getInstance().dismissBindTelPanel();
    }
  }
}
