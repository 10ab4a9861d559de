/*
 * Wraps android.util.Log under the fixed tag SGuoSDK; d(tag, msg) lets the caller choose the tag.
 */
package com.zalrezo.sguo.sdk.util;

import android.util.Log;

/**
 * 日志工具。消息可为null（常见于e.getMessage()）。
 */
public class LogUtil {

	private static final String TAG = "SGuoSDK";

	/**
	 * 是否以明文输出敏感日志（地址、解密后的数据、签名原文）。为false时调用方改为输出加密后的内容。
	 */
	private static boolean logStatus = false;

	public static boolean getLogStatus() {
		return logStatus;
	}

	public static void e(String msg) {
		// String.valueOf turns a null message into "null", because Log rejects a null message.
		Log.e(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void out(Object msg) {
		// out writes to standard output, not to Log with the tag.
		System.out.println(msg);
	}
}
