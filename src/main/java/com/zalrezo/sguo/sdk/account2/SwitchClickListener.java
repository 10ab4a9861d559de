/*
 * Handles a tap on the account-switch view. It first cancels the fragment's post task if that task
 * is pending or running, and interrupts its delay thread. Then it switches accounts through
 * DialogManager2 on the host activity, removes the overlay views and clears the stored login
 * result. The login result is cleared only after the switch call and view removal.
 */
package com.zalrezo.sguo.sdk.account2;

import android.os.AsyncTask;
import android.view.View;

import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.util.UserUtil;

/**
 * 切换账号点击事件
 */
final class SwitchClickListener implements View.OnClickListener {

    private AccountSwitchFragment fragment;

    SwitchClickListener(AccountSwitchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 取消/中断线程
        if (fragment.paramPostTask != null && fragment.paramPostTask != null) {
            if (fragment.paramPostTask.getStatus() == AsyncTask.Status.PENDING
                    || fragment.paramPostTask.getStatus() == AsyncTask.Status.RUNNING) {
                // Only a task in PENDING or RUNNING status is marked cancelled. A task that has
                // already finished is left alone.
                fragment.paramPostTask.setCancelled(true);
            }
        }
        if (fragment.delayThread != null)
            fragment.delayThread.interrupt();

        DialogManager2.getInstance().switchAccount(fragment.hostActivity);

        OverlayManager.getInstance().removeViews();
        // 清空账号信息
        UserUtil.setLoginResult(null);
    }
}
