/*
 * Thread that only prepares a Looper and runs its message loop; the CrashHandler argument is not
 * stored.
 */
package com.zalrezo.sguo.sdk.base;

import android.os.Looper;

import com.telrotix.supersdk.support.CrashHandler;

/**
 * Looper线程
 */
final class LooperThread extends Thread {
    LooperThread(CrashHandler host) {

    }

    @Override
    public final void run() {
        // ** 为该线程创建并运行消息循环
        Looper.prepare();
        Looper.loop();
    }

}
