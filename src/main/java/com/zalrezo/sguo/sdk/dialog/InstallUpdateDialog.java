/*
 * Shows a panel that offers to install an update package already on disk, at a path given when the
 * panel is built. The install button passes that path to PackageUtil's installer on the host
 * activity and then kills the app's own process. The close button asks DialogManager2 to show the
 * update dialog and then animates this panel away. Listeners are attached in initListener and
 * removed in onBeforeDismiss, so onCreateView must assign both button fields before either method
 * runs.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.PackageUtil;

import java.io.File;

/**
 * 安装更新包的面板，包含安装按钮和关闭按钮
 */
@SuppressLint("ValidFragment")
public final class InstallUpdateDialog extends BaseDialogFragment implements View.OnClickListener {

    private View contentView;
    private TextView installButton;
    private ImageView closeButton;
    /**
     * Package path from the constructor; when it is null or empty the install button does nothing.
     */
    private String apkPath;

    public InstallUpdateDialog(Context context, String path) {
        super(context);
        this.apkPath = path;
    }

    @Override
    public void onBeforeDismiss() {
        super.onBeforeDismiss();
        // Detaching listeners as dismissal begins means taps made while the panel animates away no
        // longer reach onClick.
        installButton.setOnClickListener(null);
        closeButton.setOnClickListener(null);
    }

    @Override
    public void initListener() {
        super.initListener();
        installButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Does not call super, so cancelling this panel runs no handling of this class or its base's
     * onCancel.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == installButton.getId()) {
            if (!TextUtils.isEmpty(apkPath)) {
                // The log records whether the file exists, but installation is attempted either
                // way.
                LogUtil.d("csl_home_download", "触发安装事件:" + apkPath + ";;" + new File(apkPath).exists());
                PackageUtil.installApplicationNormal(hostActivity, apkPath);
                // The process ends right after the installer is started, so no code after this
                // line runs in this process.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } else if (v.getId() == closeButton.getId()) {
            // Closing the install panel opens the exit-or-continue panel before this one animates away.
            DialogManager2.getInstance().showUpdateDialog(hostActivity);
            dismissWithAnimation();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are found by resource name through ResourceHelper, and onClick tells the buttons
        // apart by comparing against these views' IDs.
        contentView = ResourceHelper.getInstance(hostActivity).getLayoutView("kp_update_install");
        installButton = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "kp_up_step_install_tv");
        closeButton = (ImageView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "kp_close_install_iv");
        return contentView;
    }
}
