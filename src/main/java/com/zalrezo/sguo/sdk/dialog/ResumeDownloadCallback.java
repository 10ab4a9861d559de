/*
 * Connection callback that, when doTask runs, queues the owner's download info as a new download
 * task.
 */
package com.zalrezo.sguo.sdk.dialog;

import com.beltato.download.BaseDownloadOperate;
import com.beltato.download.intf.IConnectedCallBack;

final class ResumeDownloadCallback implements IConnectedCallBack {
    private DownloadPromptView owner;

    ResumeDownloadCallback(DownloadPromptView owner) {
        this.owner = owner;
    }

    @Override
    public final void doTask() {
        BaseDownloadOperate.addNewDownloadTask(owner.hostActivity, owner.downloadButton.getDownloadInfo());
    }
}
