/*
 * Starts an APK download through DownloadManager into the app's external files directory as
 * gameName.apk. It records the download ID for DownLoadCompleteReceiver, which later installs the
 * file.
 */
package com.zalrezo.sguo.sdk.download;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zalrezo.sguo.sdk.util.ToastUtil;

public class DownLoadUtil {
	@SuppressLint("NewApi")
	public static void DownAndInstallAPK(Context ctx, String url, String gameName) {
		// While a download is pending, a repeat call only shows a toast and enqueues nothing.
		if (!(DownLoadConstants.isPrepareDownLoad)) {
			ToastUtil.showToast("开始下载,请注意顶部状态栏", ctx);
			final DownloadManager downloadManager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
			Uri uri = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			// Either mobile data or Wi-Fi may carry the download.
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
			request.setVisibleInDownloadsUi(true);
			// 设置下载目录（应用的外部文件目录下 gameName.apk）
			request.setDestinationInExternalFilesDir(ctx, null, gameName + ".apk");
			// enqueue将队列加入下载管理器，开始下载
			long downLoadId = downloadManager.enqueue(request);
			// Set only after enqueue succeeds; DownLoadCompleteReceiver clears it.
			DownLoadConstants.isPrepareDownLoad = true;
			SharedPreferences sp = ctx.getSharedPreferences("DownLoadSp", Context.MODE_PRIVATE);
			// The ID is saved as a string because the receiver reads it with getString. commit
			// writes synchronously, so the ID is stored before this method returns.
			sp.edit().putString("DownLoadId", downLoadId + "").commit();
		} else {
			ToastUtil.showToast("已经在下载了", ctx);
		}
	}
}
