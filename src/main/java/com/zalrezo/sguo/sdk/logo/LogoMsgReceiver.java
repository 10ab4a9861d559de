/*
 * Receiver that LogoFloatView registers for its message-count action. It shows or hides badges
 * based on the count and rawX, then stores the count in the login result.
 */
package com.zalrezo.sguo.sdk.logo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalrezo.sguo.sdk.util.UserUtil;

final class LogoMsgReceiver extends BroadcastReceiver {

    private LogoFloatView owner;

    LogoMsgReceiver(LogoFloatView logoFloatView) {
        owner = logoFloatView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (UserUtil.getLoginResult() == null) {
            return;
        }
        // A missing extra gives -1, which hides every badge and is stored; a later
        // DelayedPushThread run then starts PushMsgService.
        int msgCount = intent.getIntExtra("msg_count_broadcast", -1);
        // A null leftBadge means createContentView has not run, so badge updates are skipped but
        // the count is still stored.
        if (msgCount > 0 && owner.leftBadge != null) {
            owner.msgBadge.show();
            // Only the badge on the visible side button is shown: right when rawX is past half the
            // width, otherwise left.
            if (owner.rawX > owner.screenMetrics.widthPixels / 2) {
                owner.rightBadge.show();
                owner.leftBadge.hide();
            } else {
                owner.rightBadge.hide();
                owner.leftBadge.show();
            }
        }
        if (msgCount <= 0 && owner.leftBadge != null) {
            owner.leftBadge.hide();
            owner.msgBadge.hide();
            owner.rightBadge.hide();
        }
        UserUtil.getLoginResult().setMsgCount(msgCount);
    }
}
