package com.zalrezo.sguo.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telrotix.supersdk.support.ToastUtils;

/**
 * 渠道SDK的Toast入口，显示交给超级SDK的ToastUtils。
 * 请求任务在后台线程里也会调用这里，所以不在主线程时转到主线程显示；文字为null时不显示。
 */
public class ToastUtil {

	/**
	 * A Handler on the main looper, created once when the class loads, used to move toasts off
	 * background threads.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public static void showToast(final String text, final Context context) {
		if (text == null) {
			return;
		}
		// On the main thread the toast shows at once. Elsewhere it is posted and appears later,
		// after the caller has moved on.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			ToastUtils.showToast(text, context);
		} else {
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					ToastUtils.showToast(text, context);
				}
			});
		}
	}
}
