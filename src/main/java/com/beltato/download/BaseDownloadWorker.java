/*
 * One worker owns one task's info and one download thread. start marks it running and launches
 * run, while pause and cancel only set a flag and an in-between state under the worker's lock; run
 * checks those flags between reads. changeState and the final block in run take the same lock, so
 * a PAUSING or CANCELING set by another thread is never overwritten by CONNECT or DOWNLOADING. The
 * final state is chosen only after the streams are closed.
 */
package com.beltato.download;

import android.content.Context;
import android.util.Log;

import com.beltato.download.BaseDownloadStateFactory.State;
import com.beltato.download.kernel.BaseDownloadInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载执行类：在自己的线程里把 url 下载到 saveDir/saveName，已有部分时用 Range 续传。
 * 状态：WAIT → CONNECT → DOWNLOADING → DOWNLOADED / FAILED；暂停 PAUSING → PAUSED；取消 CANCELING → NEW（删除文件）
 */
public class BaseDownloadWorker<T extends BaseDownloadInfo> implements Runnable {

	private static final String TAG = "beltato_download";

	protected Context mContext;
	protected T mDownloadInfo;
	private boolean mRunning;
	private volatile boolean mPause;
	private volatile boolean mCancel;

	public BaseDownloadWorker(Context context, T downloadInfo) {
		mContext = context.getApplicationContext();
		mDownloadInfo = downloadInfo;
	}

	public T getDownloadInfo() {
		return mDownloadInfo;
	}

	synchronized boolean isRunning() {
		return mRunning;
	}

	synchronized void start() {
		mRunning = true;
		mDownloadInfo.setState(State.WAIT);
		new Thread(this, TAG).start();
	}

	synchronized boolean pause() {
		if (!mRunning || mCancel) {
			return false;
		}
		mPause = true;
		mDownloadInfo.setState(State.PAUSING);
		return true;
	}

	synchronized boolean cancel() {
		if (!mRunning) {
			return false;
		}
		mCancel = true;
		mDownloadInfo.setState(State.CANCELING);
		return true;
	}

	/** 删除已下载的文件，回到新任务状态 */
	void clear() {
		getFile().delete();
		mDownloadInfo.setdSize(0);
		mDownloadInfo.setState(State.NEW);
	}

	File getFile() {
		return new File(mDownloadInfo.getSaveDir(), mDownloadInfo.getSaveName());
	}

	/** 暂停或取消之后不再改状态 */
	private void changeState(State state) {
		synchronized (this) {
			if (mPause || mCancel) {
				return;
			}
			mDownloadInfo.setState(state);
		}
		BaseDownloadOperate.sendDownloadBroadcast(mContext, mDownloadInfo);
	}

	@Override
	public void run() {
		boolean finished = false;
		HttpURLConnection conn = null;
		InputStream in = null;
		RandomAccessFile out = null;
		try {
			changeState(State.CONNECT);
			File file = getFile();
			file.getParentFile().mkdirs();
			// Resumes from the smaller of the file length and the counted bytes. For example, a
			// 5000-byte file with dSize 4000 asks for bytes=4000- and then cuts the file back to
			// 4000 bytes.
			long start = file.exists() ? Math.min(file.length(), mDownloadInfo.getdSize()) : 0;
			conn = (HttpURLConnection) new URL(mDownloadInfo.getUrl()).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			if (start > 0) {
				conn.setRequestProperty("Range", "bytes=" + start + "-");
			}
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("http " + code);
			}
			if (code == HttpURLConnection.HTTP_OK) {
				// 服务器不支持续传时从头下载
				start = 0;
			}
			int length = conn.getContentLength();
			mDownloadInfo.setdSize(start);
			// Example: a 206 response with 6000 more bytes after a start of 4000 gives fSize
			// 10000. An unknown length stores -1.
			mDownloadInfo.setfSize(length < 0 ? -1 : start + length);
			out = new RandomAccessFile(file, "rw");
			out.setLength(start);
			out.seek(start);
			in = conn.getInputStream();
			changeState(State.DOWNLOADING);

			byte[] buffer = new byte[8192];
			long lastPercent = 0;
			// The flags are checked only between reads, so a pause waits for the current read, up
			// to the 30-second read timeout.
			while (!mPause && !mCancel) {
				int len = in.read(buffer);
				if (len == -1) {
					finished = true;
					break;
				}
				out.write(buffer, 0, len);
				mDownloadInfo.setdSize(mDownloadInfo.getdSize() + len);
				// 每变化1%发一次进度
				long fSize = mDownloadInfo.getfSize();
				// When fSize is unknown the percent stays 0, so no progress broadcast goes out
				// until the end.
				long percent = fSize > 0 ? mDownloadInfo.getdSize() * 100 / fSize : 0;
				if (percent != lastPercent) {
					lastPercent = percent;
					BaseDownloadOperate.sendDownloadBroadcast(mContext, mDownloadInfo);
				}
			}
		} catch (IOException e) {
			Log.e(TAG, "download failed: " + e);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				Log.e(TAG, "close failed: " + e);
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		synchronized (this) {
			// A completed read takes precedence over a pause or cancel flag set during the last
			// read. If the end was not reached, cancel deletes the file and returns to NEW, pause
			// gives PAUSED, and anything else, including an HTTP error, gives FAILED.
			if (finished) {
				if (mDownloadInfo.getfSize() < 0) {
					mDownloadInfo.setfSize(mDownloadInfo.getdSize());
				}
				mDownloadInfo.setState(State.DOWNLOADED);
			} else if (mCancel) {
				clear();
			} else if (mPause) {
				mDownloadInfo.setState(State.PAUSED);
			} else {
				mDownloadInfo.setState(State.FAILED);
			}
			mRunning = false;
		}
		BaseDownloadOperate.sendDownloadBroadcast(mContext, mDownloadInfo);
	}
}
