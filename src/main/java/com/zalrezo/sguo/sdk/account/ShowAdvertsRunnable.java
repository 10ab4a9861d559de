/*
 * Runnable posted by AdvertTask that shows the advert panel with its stored list, using the task's
 * context when it runs.
 */
package com.zalrezo.sguo.sdk.account;

import com.zalrezo.sguo.sdk.dialog2.DialogManager2;

import java.util.ArrayList;

final class ShowAdvertsRunnable implements Runnable {
	private ArrayList adverts;
    private AdvertTask owner;

    ShowAdvertsRunnable(AdvertTask task, ArrayList adverts) {
        this.owner = task;
        this.adverts = adverts;
    }

    @Override
    public final void run() {
        DialogManager2.getInstance().showAdvertPanel(this.owner.mContext, this.adverts);
    }
}
