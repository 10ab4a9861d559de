/*
 * Runnable posted by AdvertTask that opens the phone-binding panel with the task's context when
 * run.
 */
package com.zalrezo.sguo.sdk.account;

import com.zalrezo.sguo.sdk.dialog2.DialogManager2;

final class ShowTelPromptRunnable implements Runnable {
    private AdvertTask owner;

    ShowTelPromptRunnable(AdvertTask task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        DialogManager2.getInstance().showBindTelPanel(this.owner.mContext);
    }
}
