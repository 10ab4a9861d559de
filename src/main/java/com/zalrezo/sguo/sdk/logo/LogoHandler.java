/*
 * Handler that runs owner callbacks on its Looper's thread. Message 0 from DelayedPushThread
 * re-applies onDragEnd, message 1 from HideTimerTask collapses the panel, and other codes do
 * nothing.
 */
package com.zalrezo.sguo.sdk.logo;

import android.os.Handler;
import android.os.Message;

final class LogoHandler extends Handler {
    private LogoFloatView owner;
    LogoHandler(LogoFloatView logoFloatView) {
        owner = logoFloatView;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            owner.onDragEnd();
        } else if (msg.what == 1) {
            owner.collapse();
        }
    }
}
