/*
 * Asks the server for the current version by posting the app's own version. If the reported
 * version differs, it builds a download description and shows the download prompt through
 * DialogManager2. The reply is decoded into UpdateVersionResult and signature-checked before use;
 * a mismatch or an exception shows a toast. A request failure shows an error toast and then calls
 * ModuleManager.startUpdate.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;

import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.download.DownLoadConstants;
import com.zalrezo.sguo.sdk.download.model.DownloadInfo;
import com.zalrezo.sguo.sdk.download.model.DownloadWorker;
import com.zalrezo.sguo.sdk.task.PostTask;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.model.response.UpdateVersionResult;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.beltato.download.util.DownloadStringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @类说明：开启页面检测更新
 */
public final class UpdateChecker extends ResultHandler implements RequestCallBack {
    /**
     * Holds the last download description built in onSuccess, the same object handed to
     * DialogManager2.
     */
    private DownloadInfo downloadInfo;

    public UpdateChecker(Context context) {
        super(context);
    }

    public final void update() {
        // Only the app's own version is posted; the server's reply decides whether an update
        // exists.
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("ver", PayConstants.APP_VERSION));
        new PostTask(list, this, mContext).execute();
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onSuccess(Object result) {
        String json = (String) result;
        try {
            ResultWrapper wrapper = HttpToolkit.dataSwitchAndDecodeData(json, UpdateVersionResult.class);
            if (checkResponse(wrapper)) {
                UpdateVersionResult updateVersionResult = null;
                if (HttpToolkit.checkSign(wrapper, mContext)) {
                    updateVersionResult = (UpdateVersionResult) wrapper.getData();
                    String serviceVersion = updateVersionResult.getPver();
                    String downLoadUrl = updateVersionResult.getPurl();
                    // Any difference counts as an update, with no ordering compare, so server
                    // "1.0.2" against local "1.0.3" still prompts. A null server version throws
                    // here and lands in the catch, which shows the exception toast.
                    if (!serviceVersion.equals(PayConstants.APP_VERSION)) {
                        downloadInfo = new DownloadInfo();
                        downloadInfo.setGameName(DownLoadConstants.gameDownloadGameName);
                        downloadInfo.setSaveDir(DownLoadConstants.DOWNLOAD_DIR);
                        downloadInfo.setDownloadWorkerClassName(DownloadWorker.class);
                        // The download URL serves as the identification, the URL itself and the
                        // source of the save name.
                        downloadInfo.setIdentification(downLoadUrl);
                        downloadInfo.setSaveName(DownloadStringUtil.getFileName(downLoadUrl, true));
                        downloadInfo.setUrl(downLoadUrl);
                        // The info is stored on DialogManager2 before the prompt is shown with the
                        // URL and the reply's pmd5 value.
                        DialogManager2.getInstance().setDownloadInfo(downloadInfo);
                        DialogManager2.getInstance().showDownloadPromptPanel(mContext, downLoadUrl, updateVersionResult.getPmd5());
                    }
                } else {
                    ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString("cyjh_msg_data_check_err"), mContext);
                }
            }
        } catch (Exception e) {
            ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString("cyjh_msg_undata_Exception"), mContext);
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onfailure(Object result) {
        ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString("cyjh_msg_undata_err"), mContext);
        // Only a failed request reaches startUpdate; the success and cancel paths never call it.
        ModuleManager.getInstance().startUpdate(mContext);
    }

    @Override
    public void onCancle(Object result) {
    }

    @Override
    public Object doInBackground() {
        return null;
    }
}
