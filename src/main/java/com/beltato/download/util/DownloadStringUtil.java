/*
 * Takes the last path segment after dropping the query and the fragment: a/b.apk?x=1#f gives
 * b.apk, or b without the suffix. A leading dot is kept.
 */
package com.beltato.download.util;

public class DownloadStringUtil {

	/**
	 * 从下载地址取文件名，去掉?和#之后的部分；withSuffix为false时去掉扩展名
	 */
	public static String getFileName(String url, boolean withSuffix) {
		String name = url;
		int end = name.indexOf('?');
		if (end >= 0) {
			name = name.substring(0, end);
		}
		end = name.indexOf('#');
		if (end >= 0) {
			name = name.substring(0, end);
		}
		name = name.substring(name.lastIndexOf('/') + 1);
		if (!withSuffix && name.lastIndexOf('.') > 0) {
			name = name.substring(0, name.lastIndexOf('.'));
		}
		return name;
	}
}
