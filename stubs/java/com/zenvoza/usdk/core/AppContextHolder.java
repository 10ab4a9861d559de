// Stand-in for the outer host framework's com.zenvoza.usdk.core.AppContextHolder (outside code, not
// in this tree): holds the host's application Context. AbsSDKPlugin sets it when a plugin is made.
package com.zenvoza.usdk.core;

import android.content.Context;

public final class AppContextHolder {
	private static Context appContext;

	public static void setAppContext(Context context) {
		appContext = context;
	}

	public static Context getAppContext() {
		return appContext;
	}
}
