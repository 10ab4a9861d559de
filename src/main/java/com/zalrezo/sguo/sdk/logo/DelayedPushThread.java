/*
 * Background thread started by LogoFloatView.startPushDelay. After a three-second pause it posts
 * message 0 to the owner's handler, which re-runs onDragEnd on the handler's thread. It then
 * starts PushMsgService when the stored login result reports a message count of exactly -1.
 */
package com.zalrezo.sguo.sdk.logo;

import android.content.Intent;

import com.zalrezo.sguo.sdk.service.PushMsgService;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;

final class DelayedPushThread extends Thread {
    private LogoFloatView owner;
    DelayedPushThread(LogoFloatView logoFloatView) {
        owner = logoFloatView;
    }

    @Override
    public final void run() {
        super.run();
        Intent intent;
        try {
            Thread.sleep(3000);
            owner.handler.sendEmptyMessage(0);
            if (UserUtil.getLoginResult() != null
                    && UserUtil.getLoginResult().getMsgCount() == -1) {
                intent = new Intent(owner.mContext, PushMsgService.class);
                owner.mContext.startService(intent);
            }
        } catch (InterruptedException e) {
            // An interrupted sleep skips both the handler message and the service start.
            LogUtil.e(e.getMessage());
        }
    }
}
