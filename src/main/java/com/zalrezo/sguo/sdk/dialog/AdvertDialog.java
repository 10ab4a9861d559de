/*
 * Shows a panel with two advert images and a go-to-game button, built from named layout resources.
 * setAdverts must supply a list of at least two results before the view is made: the first fills
 * the left image and the second fills the right. Clicking an image reports the click with its slot
 * number and opens that advert's URL in a web dialog. The game button either closes the panel or,
 * for a logged-in user with no contact details, moves on to phone binding.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ImageLoader;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.model.response.AdvertResult;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.UserUtil;

import java.util.ArrayList;

/**
 * The host context comes in through the constructor rather than through a no-argument constructor,
 * which the ValidFragment lint suppression allows.
 */
@SuppressLint("ValidFragment")
public final class AdvertDialog extends BaseDialogFragment implements View.OnClickListener {
  private View contentView;

  private TextView goGameButton;

  private ImageView leftAdImage, rightAdImage;

  /**
   * Indexes 0 and 1 are read in both onCreateView and onClick, so a null list or one with fewer
   * than two entries throws there.
   */
  private ArrayList<AdvertResult> adverts;

  public AdvertDialog(Context hostActivity) {
    super(hostActivity);
  }

  /**
   * onCreateView calls this only after it has found all three views, because each of them is
   * dereferenced here.
   */
  @Override
  public final void initListener() {
    goGameButton.setOnClickListener(this);
    leftAdImage.setOnClickListener(this);
    rightAdImage.setOnClickListener(this);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView =
        ResourceHelper.getInstance(hostActivity).getLayoutView("cyjh_pay_advert_layout");

    goGameButton =
        (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "cyjh_complete_go_game_bt");
    leftAdImage =
        (ImageView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "cyjh_advert_image_left");
    rightAdImage =
        (ImageView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "cyjh_advert_image_right");

    initListener();

    // Each slot is passed its own advert's image address, with the progress-animation drawable
    // from ResourceHelper.
    new ImageLoader().displayAnimated(leftAdImage, adverts.get(0).getAdimg(), ResourceHelper
        .getInstance(hostActivity).getDrawable("cyjh_pay_progress_dialog_anim"), true);

    new ImageLoader().displayAnimated(rightAdImage, adverts.get(1).getAdimg(), ResourceHelper
        .getInstance(hostActivity).getDrawable("cyjh_pay_progress_dialog_anim"), true);

    return contentView;
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    // A logged-in user with neither an email nor a phone goes to the bind-tel panel. With no
    // login result, or with either contact set, the ad panel just closes.
    if (id == goGameButton.getId()) {
      if (UserUtil.getLoginResult() != null
          && TextUtils.isEmpty(UserUtil.getLoginResult().getEmail())
          && TextUtils.isEmpty(UserUtil.getLoginResult().getTele())) {
        DialogManager2.getInstance().showBindTelPanel(hostActivity);
      } else {
        DialogManager2.getInstance().dismissAdPanel();
      }
    } else if (id == leftAdImage.getId()) {
      // The string "1" marks the left slot and "2" the right. The click report goes out before the
      // web dialog opens, and the trailing "2" is the same for both slots.
      ModuleManager.getInstance().startReportAdvertClick(hostActivity, "1",
          adverts.get(0).getAdid(), adverts.get(0).getPid(), "2");
      DialogManager2.getInstance().showAdvertWebDialog(hostActivity, adverts.get(0).getAdurl());
    } else if (id == rightAdImage.getId()) {
      ModuleManager.getInstance().startReportAdvertClick(hostActivity, "2",
          adverts.get(1).getAdid(), adverts.get(1).getPid(), "2");
      DialogManager2.getInstance().showAdvertWebDialog(hostActivity, adverts.get(1).getAdurl());
    }
  }

  /**
   * Stores the reference itself, so any later change to the list is seen on clicks.
   */
  public final void setAdverts(ArrayList<AdvertResult> adverts) {
    this.adverts = adverts;
  }

}
