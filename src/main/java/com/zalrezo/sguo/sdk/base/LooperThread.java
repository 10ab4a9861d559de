package com.zalrezo.sguo.sdk.base;

import android.os.Looper;

/**
 * Looper线程
 */
final class LooperThread extends Thread {
    LooperThread(LooperHost host) {

    }

    /**
     * Looper.loop() blocks until the looper quits, so the thread lives until then.
     */
    @Override
    public final void run() {
        // ** 为该线程创建并运行消息循环
        Looper.prepare();
        Looper.loop();
    }

}
