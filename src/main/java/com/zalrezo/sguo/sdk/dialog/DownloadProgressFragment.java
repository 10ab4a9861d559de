/*
 * Download-progress panel. onCreateView binds the DownloadButton to DialogManager2's download
 * info, sets the bar to 0 out of 100 and installs a DownloadProgressCallback. onResume then queues
 * the download task. Progress flows from the button through that callback into progressBar until a
 * value above 100 replaces this panel with the install panel. The stop button only opens the
 * update dialog.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.download.model.DownloadButton;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.beltato.download.BaseDownloadOperate;

@SuppressLint("ValidFragment")
public final class DownloadProgressFragment extends BaseDialogFragment implements View.OnClickListener {
  private View contentView;

  private ImageView stopButton;

  private DownloadButton downloadButton;

  /**
   * Package-private so that DownloadProgressCallback can set the progress directly.
   */
  ProgressBar progressBar;

  public DownloadProgressFragment(Context hostActivity) {
    super(hostActivity);
  }

  @Override
  public final void onBeforeDismiss() {
    super.onBeforeDismiss();
  }

  @Override
  public final void initListener() {
    super.initListener();

    stopButton.setOnClickListener(this);
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    // The stop button only opens the update dialog. It does not pause the download here.
    if (id == stopButton.getId()) {
      DialogManager2.getInstance().showUpdateDialog(hostActivity);
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView =
        ResourceHelper.getInstance(hostActivity).getLayoutView("kp_update_loading");

    downloadButton =
        (DownloadButton) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "kp_download_info_tv");

    progressBar =
        (ProgressBar) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "kp_download_pb");

    stopButton =
        (ImageView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
            "kp_stop_down_iv");

    downloadButton.setDownloadInfo(DialogManager2.getInstance().getDownloadInfo());

    // A maximum of 100 matches the callback, which treats values from 0 to 100 as a percentage.
    progressBar.setMax(100);

    // The callback gets this fragment, so it reaches progressBar and hostActivity through it.
    downloadButton.setmProgressBarCallBack(new DownloadProgressCallback(this));
    // The text and the bar both start at zero before any progress arrives.
    downloadButton.setText("0.00%");
    progressBar.setProgress(0);

    return contentView;
  }

  @Override
  public final void onResume() {
    super.onResume();

    DialogManager2.getInstance();
    // Runs on every resume, so returning to the panel calls addNewDownloadTask again with the same
    // download info.
    BaseDownloadOperate.addNewDownloadTask(hostActivity, DialogManager2.getInstance()
        .getDownloadInfo());
  }

}
