package com.zalrezo.sguo.sdk.dialog;

import android.util.Log;

import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.download.callback.ProgressBarCallBack;

final class DownloadProgressCallback implements ProgressBarCallBack {
    private DownloadProgressFragment owner;

    DownloadProgressCallback(DownloadProgressFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void forward(int progress) {
        Log.i("songguo_download", "progress:" + progress);
        // Values up to 100 are progress. Anything above 100 means done, which closes the trail
        // panel and opens the flow panel.
        if (progress <= 100) {
            owner.progressBar.setProgress(progress);
        } else {
            DialogManager2.getInstance().dismissTrailPanel();

            // No separator is inserted, so saveDir must already end with one.
            String filePath = DialogManager2.getInstance().getDownloadInfo().getSaveDir()
                    + DialogManager2.getInstance().getDownloadInfo().getSaveName();
            DialogManager2.getInstance().showFlowPanel(owner.hostActivity, filePath);
        }
    }
}
