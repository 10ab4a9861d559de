/*
 * Connection callback that reaches the prompt through the click listener's owner field and queues
 * its download info when doTask runs.
 */
package com.zalrezo.sguo.sdk.dialog;

import com.beltato.download.BaseDownloadOperate;
import com.beltato.download.intf.IConnectedCallBack;

final class StartDownloadCallback implements IConnectedCallBack {
    private StartDownloadClickListener owner;

    StartDownloadCallback(StartDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void doTask() {
        BaseDownloadOperate.addNewDownloadTask(owner.owner.hostActivity, owner.owner.downloadButton.getDownloadInfo());
    }
}
