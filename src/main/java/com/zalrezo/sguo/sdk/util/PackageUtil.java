/*
 * Opens the system installer for an APK file and checks for an emulator by delegating to Utils.
 */
package com.zalrezo.sguo.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 安装包相关
 */
public class PackageUtil {

	/**
	 * 调起系统安装界面安装apk
	 */
	public static void installApplicationNormal(Context context, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets a non-Activity context start the installer; without it, startActivity from
		// such a context throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The APK path is passed to the installer as a file Uri with the package-archive MIME
		// type.
		intent.setDataAndType(Uri.fromFile(new File(apkPath)),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	public static boolean isEmulator(Context context) {
		return Utils.isEmulator(context);
	}
}
