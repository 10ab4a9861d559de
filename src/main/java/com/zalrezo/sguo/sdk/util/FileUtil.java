package com.zalrezo.sguo.sdk.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 文件工具
 */
public class FileUtil {

	/**
	 * content://的Uri查出其_data列的文件路径，其他Uri取其路径；查不到时返回null
	 */
	public static String getFilePathFromUri(Context context, Uri uri) {
		if (!"content".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor != null) {
			// Only the first row's _data column is read. A null or empty cursor leaves the result
			// null, and any cursor returned is closed.
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}
}
