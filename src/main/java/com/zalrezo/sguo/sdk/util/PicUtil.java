package com.zalrezo.sguo.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具
 */
public class PicUtil {

	/**
	 * 下载网络图片，失败时返回null
	 */
	public static Bitmap getbitmap(String url) {
		Bitmap bitmap = null;
		try {
			// Makes a blocking network request, so it cannot run on the main thread. Any
			// exception, a malformed URL included, is logged and leaves the result null.
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream is = conn.getInputStream();
			// decodeStream itself returns null for data that is not an image.
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
		return bitmap;
	}

	/**
	 * 缩放到指定宽高
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		// Passing true filters the scaled pixels for smoothness; the aspect ratio is not kept.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
