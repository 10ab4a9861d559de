/*
 * Shows a long-duration toast; showToast only reorders its arguments for makeToast.
 */
package com.telrotix.supersdk.support;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
	private static final Handler H = new Handler(
			Looper.getMainLooper());
	private static final Object goodmorning = new Object();
    private static final int ANDROID_API_LEVEL= Integer.parseInt(Build.VERSION.SDK);
    public static void showToast(final String content,Context context) {
        makeToast(context,content);
    }
    
    public static void makeToast(Context context,String content) {
        // Toast.show is called directly, so callers must be on a thread with a Looper, normally
        // the main thread.
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }
}
