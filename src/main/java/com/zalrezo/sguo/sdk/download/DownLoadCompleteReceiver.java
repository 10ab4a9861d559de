/*
 * Handles the system download-complete broadcast for the APK download started by
 * DownLoadUtil.DownAndInstallAPK. It compares the finished download's ID with the one saved under
 * "DownLoadId" in the "DownLoadSp" preferences. For a match it reads the file's local URI from
 * DownloadManager and launches a package-install view intent. The
 * DownLoadConstants.isPrepareDownLoad flag is cleared at the end, except when no file path was
 * found, which returns early.
 */
package com.zalrezo.sguo.sdk.download;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.zalrezo.sguo.sdk.util.FileUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;

import java.io.File;

/** 下载完成后执行的广播接收者 **/

@SuppressLint({ "InlinedApi", "NewApi" })
public class DownLoadCompleteReceiver extends BroadcastReceiver {

	private DownloadManager downloadManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			ToastUtil.showToast("下载完成了....", context);
			SharedPreferences sp = context.getSharedPreferences("DownLoadSp", Context.MODE_PRIVATE);
			// DownAndInstallAPK stores the ID as a string, so it is parsed back here; "0" is used
			// when nothing was saved.
			long savedDownloadId = Long.valueOf(sp.getString("DownLoadId", "0"));
			long downLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			// The broadcast also fires for downloads enqueued by other callers, so only the saved
			// ID proceeds to install.
			if (savedDownloadId == downLoadId) {
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(downLoadId);
				downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
				Cursor cursor = downloadManager.query(query);
				String filePath = null;
				// filePath stays null when the query returns no row for this ID.
				if (cursor.moveToFirst()) {
					filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
				}
				// 安装应用
				Intent install = new Intent(Intent.ACTION_VIEW);
				// NEW_TASK is required because a receiver's context is not an Activity.
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if(filePath==null){
					ToastUtil.showToast("下载错误请,重试!", context);
					if(cursor != null){
						cursor.close();
					}
					return;
				}
				// A content URI is first turned into a file path through FileUtil and wrapped as a
				// file Uri; any other local URI is used as is.
				if (filePath.startsWith("content:")) {
					filePath = FileUtil.getFilePathFromUri(context, Uri.parse(filePath));
					install.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
				} else {
					install.setDataAndType(Uri.parse(filePath), "application/vnd.android.package-archive");
				}
				context.startActivity(install);
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		// Clearing the flag lets DownAndInstallAPK enqueue again.
		DownLoadConstants.isPrepareDownLoad = false;
	}
}
