/*
 * Keeps at most one instance of each SDK dialog type (message, common, basic, loading) and one
 * shared progress dialog. Each is created on its first show and reused afterwards. Showing a
 * dialog that already exists closes it and displays it again, so repeated calls never stack
 * copies, and the common, basic and message calls record the kind shown in dialogType. The dismiss
 * methods drop the reference, so the next show builds a new dialog from fresh arguments. A
 * DownloadInfo is also held for one caller to set and another to read.
 */
package com.telrotix.supersdk.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.telrotix.supersdk.dialog.BasicDialog;
import com.telrotix.supersdk.dialog.CommonDialog;
import com.telrotix.supersdk.dialog.LoadingDialog;
import com.telrotix.supersdk.dialog.MessageDialog;
import com.zalrezo.sguo.sdk.download.model.DownloadInfo;

public final class DialogManager {
    private static DialogManager instance;

    private MessageDialog messageDialog;
    private LoadingDialog loadingDialog;
    private CommonDialog commonDialog;
    private BasicDialog basicDialog;
    /**
     * Static, unlike the other dialogs, because both the show and dismiss methods for it are
     * static.
     */
    private static ProgressDialog progressDialog;
    // 当前显示的对话框类型，-1 表示未显示
    private int dialogType = -1;

    private DownloadInfo downloadInfo;

    private DialogManager() {

    }

    /**
     * 显示进度条对话框
     *
     * @param msg
     * @return
     */
    public static ProgressDialog showProgressDialog(String msg) {
        // The message is set only when the dialog is built; while one is held, a new msg is
        // ignored and the old text shows again until dismissProgressDialog clears the field.
        if (progressDialog == null) {
            // Uses the context stored in SdkCore, so SdkCore must have been initialized or
            // configured first.
            Context context = SdkCore.getInstance().getContext();
            progressDialog = new ProgressDialog(context);
            // An activity's dialog sits in the activity's window. Any other context needs
            // TYPE_SYSTEM_ALERT, which Android allows only with the overlay permission.
            if (!(context instanceof Activity)) {
                progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            progressDialog.setTitle("提示");
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
        return progressDialog;
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * 关闭进度条对话框
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        loadingDialog = null;
    }

    /**
     * 关闭对话框
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void dismissBasicDialog() {
        if (basicDialog != null) {
            basicDialog.dismiss();
        }
        basicDialog = null;
    }

    /**
     * 关闭对话框
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void dismissCommonDialog() {
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        commonDialog = null;
    }

    public final MessageDialog showMessageDialog(Context context, String type) {
        // An existing dialog keeps the context and type it was built with; the arguments of later
        // calls are not applied to it.
        if (messageDialog == null) {
            messageDialog = new MessageDialog(context, type);
        } else {
            messageDialog.close();
        }
        messageDialog.display();
        // Codes in use: 1 common, 2 basic, 3 message. Showing the loading dialog leaves the value
        // unchanged, and none of the dismiss methods set it back to -1.
        dialogType = 3;
        return messageDialog;
    }

    public final void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public final CommonDialog showCommonDialog(Context context, String url, String md5) {
        if (commonDialog == null) {
            // url and md5 take effect only when the dialog is first built, or after
            // dismissCommonDialog has cleared it.
            commonDialog = new CommonDialog(context, url, md5);
        } else {
            commonDialog.close();
        }
        commonDialog.display();
        dialogType = 1;
        return commonDialog;
    }

    public final LoadingDialog showLoadingDialog(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        } else {
            loadingDialog.close();
        }
        loadingDialog.display();
        return loadingDialog;
    }

    public final BasicDialog showBasicDialog(Context context) {
        if (basicDialog == null) {
            basicDialog = new BasicDialog(context);
        } else {
            basicDialog.close();
        }
        basicDialog.display();
        dialogType = 2;
        return basicDialog;
    }

    public final DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public final int getDialogType() {
        return dialogType;
    }

}
