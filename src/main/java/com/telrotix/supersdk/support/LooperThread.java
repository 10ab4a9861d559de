/*
 * Thread whose body prepares a Looper and loops on it until that Looper is quit.
 */
package com.telrotix.supersdk.support;

import android.os.Looper;

final class LooperThread extends Thread {

	LooperThread(CrashHandler crashHandler) {
	}

	@Override
	public final void run() {
		Looper.prepare();
		Looper.loop();
	}
}
