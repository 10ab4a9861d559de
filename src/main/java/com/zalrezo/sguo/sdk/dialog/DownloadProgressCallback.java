/*
 * Connects DownloadButton's progress callbacks to DownloadProgressFragment. Each value up to 100
 * goes to the fragment's progress bar, and a larger value hands off to the install panel.
 */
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
        // Values up to 100 are progress. Anything above 100 means done, which closes the
        // download-progress panel and opens the install-update panel.
        if (progress <= 100) {
            owner.progressBar.setProgress(progress);
        } else {
            DialogManager2.getInstance().dismissDownloadProgressPanel();

            // The install path is the save directory and the save name joined as they are, with no
            // separator added; for example "/sdcard/dl/" plus "game.apk".
            String filePath = DialogManager2.getInstance().getDownloadInfo().getSaveDir()
                    + DialogManager2.getInstance().getDownloadInfo().getSaveName();
            DialogManager2.getInstance().showInstallUpdatePanel(owner.hostActivity, filePath);
        }
    }
}
