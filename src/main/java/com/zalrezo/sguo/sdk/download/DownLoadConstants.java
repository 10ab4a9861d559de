/*
 * Static state shared by the download flow: isPrepareDownLoad and the external-storage update
 * directory, whose path is built once when the class loads.
 */
package com.zalrezo.sguo.sdk.download;

import android.os.Environment;

import com.zalrezo.sguo.sdk.constants.PayConstants;

import java.io.File;

public class DownLoadConstants {
	/**
	 * Set to true by DownAndInstallAPK after enqueueing and reset by DownLoadCompleteReceiver, so
	 * only one download runs at a time.
	 */
	public static boolean isPrepareDownLoad = false;
	public static String compelUrl = "";
	public static String compelMd5 = "";
	/** 游戏名称 **/
	public static String gameDownloadGameName = PayConstants.GAME_NAME;
	/** 下载路径 **/
	public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().toString() + File.separator 
				+ PayConstants.SG_FOLDER_PATH 
				+ PayConstants.SG_UPDATA_PATH;

}
