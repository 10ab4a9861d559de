package com.zalrezo.sguo.sdk.account2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalrezo.sguo.sdk.util.UserUtil;

/**
 * 根据未读消息数显示或隐藏角标
 */
final class MsgCountReceiver extends BroadcastReceiver {

    private AccountCenterView page;

    MsgCountReceiver(AccountCenterView page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to -1, which hides the badge just like a zero count. Both
        // checks skip a null badge.
        int msgCount = intent.getIntExtra("msg_count_broadcast", -1);
        if (msgCount > 0 && page.msgBadge != null)
            page.msgBadge.show();
        if (msgCount <= 0 && page.msgBadge != null)
            page.msgBadge.hide();
        // Kept for the float logo, which shows its dot from this count when the centre closes.
        UserUtil.getLoginResult().setMsgCount(msgCount);
    }
}
