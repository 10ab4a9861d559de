/*
 * Receives DownloadButton's progress: 0 to 100 while downloading, 101 when done.
 */
package com.zalrezo.sguo.sdk.download.callback;

public interface ProgressBarCallBack {
	
	/**设置进度条*/
	void forward(int whichProgress);

}
