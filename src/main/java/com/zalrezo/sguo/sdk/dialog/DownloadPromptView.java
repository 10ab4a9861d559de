/*
 * Dialog fragment that offers an update download and then hands over to the progress panel.
 * onCreateView inflates the panel and binds the start button to DialogManager2's download info. It
 * also starts a ContentLengthFetcher thread, whose result DownloadSizeHandler writes into
 * updateInfoView. initListener and onBeforeDismiss attach and detach click listeners on views set
 * in onCreateView, so they depend on it having run. A close click swaps to the update dialog, and
 * a start click goes through startDownload, which checks the download provider and the network
 * first.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.download.DownLoadConstants;
import com.zalrezo.sguo.sdk.download.model.DownloadStartButton;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.beltato.download.BaseDownloadOperate;

/**
 * 更新提示面板：显示安装包大小，点“开始更新”后开始下载并换成下载进度面板。
 */
@SuppressLint("ValidFragment")
public final class DownloadPromptView extends BaseDialogFragment implements View.OnClickListener {

    private View contentView;
    private ImageView closeButton;

    /** “开始更新”按钮，开始、暂停、续传都用它的下载信息 */
    DownloadStartButton downloadButton;

    /** 显示游戏名和安装包大小 */
    TextView updateInfoView;

    /** 接收 ContentLengthFetcher 取到的大小 */
    Handler handler;

    public DownloadPromptView(Context context, String url, String md5) {
        super(context);
        // 记下强制更新的地址和MD5，在“退出或继续”面板选继续时用它们重开本面板
        DownLoadConstants.compelUrl = url;
        DownLoadConstants.compelMd5 = md5;
    }

    @Override
    public void onBeforeDismiss() {
        super.onBeforeDismiss();
        // Detaching the listeners stops clicks from reaching a dismissed panel.
        downloadButton.setOnClickListener(null);
        closeButton.setOnClickListener(null);
    }

    @Override
    public void initListener() {
        super.initListener();
        downloadButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == closeButton.getId()) {
            // 强制更新：关闭只给出“退出或继续”
            DialogManager2.getInstance().dismissDownloadPromptPanel();
            DialogManager2.getInstance().showUpdateDialog(hostActivity);
        } else if (id == downloadButton.getId()) {
            startDownload();
        }
    }

    private void startDownload() {
        // A disabled provider only shows an alert and returns, so the prompt stays open and the
        // alert's listeners take over.
        if (!isDownloadProviderEnabled()) {
            new AlertDialog.Builder(hostActivity)
                    .setMessage("下载管理器已停用，请在设置中开启")
                    .setPositiveButton("已开启", new DownloadManagerCheckListener(this))
                    .setNegativeButton("取消", new DismissClickListener(this))
                    .show();
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) hostActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, and the code falls through to the
        // offline branch below.
        if (info != null && info.isConnected() && info.getType() != ConnectivityManager.TYPE_WIFI) {
            // 移动网络先问是否用流量下载，确定后由 StartDownloadClickListener 开始并换面板
            new AlertDialog.Builder(hostActivity)
                    .setMessage("当前为移动网络，下载将消耗流量，是否继续？")
                    .setPositiveButton("继续下载", new StartDownloadClickListener(this))
                    .setNegativeButton("暂停", new PauseDownloadClickListener(this))
                    .setOnCancelListener(new PauseOnCancelListener(this))
                    .show();
            return;
        }
        // Connected non-WiFi networks have already returned, so a connection here is WiFi.
        if (info != null && info.isConnected()) {
            // WiFi：按按钮当前的状态开始或继续
            downloadButton.getDownloadInfo().onClick(downloadButton.getmClickHelper());
        } else {
            // 没有网络：等网络连通后再开始
            BaseDownloadOperate.addNewDownloadTask2(hostActivity, downloadButton.getDownloadInfo(),
                    new ResumeDownloadCallback(this));
        }
        // Reached on both the WiFi path and the offline path; the two alert paths above return
        // before the panels are swapped.
        DialogManager2.getInstance().showDownloadProgressPanel(hostActivity);
        DialogManager2.getInstance().dismissDownloadPromptPanel();
    }

    /**
     * 系统下载管理器（com.android.providers.downloads）是否可用；系统里没有该组件时按可用算
     */
    boolean isDownloadProviderEnabled() {
        try {
            int state = hostActivity.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            // DEFAULT and ENABLED pass, and any of the three disabled states fails; for example a
            // provider the user turned off yields false and the alert.
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up by resource name, so the layout must contain these four ids.
        contentView = ResourceHelper.getInstance(hostActivity).getLayoutView("kp_update_prompt");
        updateInfoView = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "kp_update_info_tv");
        downloadButton = (DownloadStartButton) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "kp_start_update_tv");
        closeButton = (ImageView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "kp_close_prompt_iv");
        // The button and DownloadSizeHandler both read DialogManager2's current download info,
        // which also supplies the game name shown with the size.
        downloadButton.setDownloadInfo(DialogManager2.getInstance().getDownloadInfo());
        // 大小在后台线程取，结果经 handler 回到主线程显示
        handler = new DownloadSizeHandler(this);
        // A new fetch thread starts each time the view is created.
        new Thread(new ContentLengthFetcher(this)).start();
        return contentView;
    }
}
