/*
 * Timer task that asks the owner's handler to collapse the panel, then cancels and clears the
 * owner's timer.
 */
package com.zalrezo.sguo.sdk.logo;

import java.util.TimerTask;

final class HideTimerTask extends TimerTask {

    private LogoFloatView owner;

    HideTimerTask(LogoFloatView logoFloatView) {
        owner = logoFloatView;
    }

    @Override
    public final void run() {
        owner.handler.sendEmptyMessage(1);
        // Cancelling here stops the 60000 ms period in onTouchUp from producing further runs.
        owner.timer.cancel();
        owner.timer = null;
    }
}
