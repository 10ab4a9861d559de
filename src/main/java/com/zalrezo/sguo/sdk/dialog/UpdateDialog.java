/*
 * Lets the user quit or continue an app update. Close and exit behave the same: they cancel the
 * DownloadManager download whose ID is kept in the "DownLoadSp" preferences, pause the download
 * task held by DialogManager2, and kill the process. Continue reads DialogManager2's update panel
 * type to choose the next panel, then dismisses this dialog. Listeners are attached in
 * initListener and removed in onBeforeDismiss.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.download.DownLoadConstants;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.beltato.download.BaseDownloadOperate;

/**
 * 更新提示面板：退出或继续更新。
 */
@SuppressLint("ValidFragment")
public final class UpdateDialog extends BaseDialogFragment implements View.OnClickListener {

    private View contentView;
    private ImageView closeUpdateButton;
    private TextView exitButton;
    private TextView continueButton;

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    public void onBeforeDismiss() {
        super.onBeforeDismiss();
        closeUpdateButton.setOnClickListener(null);
        exitButton.setOnClickListener(null);
        continueButton.setOnClickListener(null);
    }

    @Override
    public void initListener() {
        super.initListener();
        closeUpdateButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    /**
     * DownloadManager needs API level 9, and this annotation tells lint that the method targets
     * that level.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == closeUpdateButton.getId() || exitButton.getId() == id) {
            SharedPreferences sp = hostActivity.getSharedPreferences("DownLoadSp", Context.MODE_PRIVATE);
            // The ID is stored as a string, and a missing entry falls back to "-1", meaning no
            // download, e.g. a stored "42" removes download 42. A stored value that is not a
            // number makes Long.valueOf throw NumberFormatException.
            long downloadId = Long.valueOf(sp.getString("DownLoadId", "-1"));
            DownloadManager downloadManager = (DownloadManager) hostActivity.getSystemService(Context.DOWNLOAD_SERVICE);
            // The system download is removed only when an ID was saved.
            if (downloadId != -1) downloadManager.remove(downloadId);
            // The library's download task is paused separately from the system DownloadManager
            // download, and both steps must finish before the process is killed.
            BaseDownloadOperate.pauseDownloadTask(hostActivity, DialogManager2.getInstance().getDownloadInfo());
            // Nothing after this line runs, so every cleanup step has to come before it.
            android.os.Process.killProcess(android.os.Process.myPid());
        } else if (continueButton.getId() == id) {
            // Types -1 and 1 open the download-prompt panel with the forced-update URL and MD5, and
            // 3 opens the install-update panel. Any other type opens nothing, but this update
            // dialog is still dismissed.
            switch (DialogManager2.getInstance().getUpdatePanelType()) {
                case -1:
                case 1:
                    DialogManager2.getInstance().showDownloadPromptPanel(hostActivity, DownLoadConstants.compelUrl, DownLoadConstants.compelMd5);
                    break;
                case 3:
                    // The path is built by plain concatenation with no separator added, e.g.
                    // "/sdcard/dl/" plus "game.apk" gives "/sdcard/dl/game.apk", so getSaveDir()
                    // must end with a separator.
                    String path = DialogManager2.getInstance().getDownloadInfo().getSaveDir() + DialogManager2.getInstance().getDownloadInfo().getSaveName();
                    DialogManager2.getInstance().showInstallUpdatePanel(hostActivity, path);
                    break;
            }
            // Runs after the switch, so the next panel is requested before this dialog goes away.
            DialogManager2.getInstance().dismissUpdateDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = ResourceHelper.getInstance(hostActivity).getLayoutView("kp_update_both");
        closeUpdateButton = (ImageView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "kp_close_updata_iv");
        exitButton = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "kp_esc_updata_tv");
        continueButton = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "kp_continue_updata_tv");
        return contentView;
    }
}
