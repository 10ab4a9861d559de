/*
 * WORKERS is private, so only this class changes it, and the methods that read or change it are
 * synchronized on the class. Each task runs on a Parcel copy of the caller's info, and
 * getDownloadTask returns another copy, so callers do not get the worker's own object from here.
 * Views learn of changes from ACTION_DOWNLOAD broadcasts limited to this app's package.
 */
package com.beltato.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.beltato.download.BaseDownloadStateFactory.State;
import com.beltato.download.intf.IConnectedCallBack;
import com.beltato.download.kernel.BaseDownloadInfo;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载任务的添加、暂停、取消。任务以 identification 区分，任务用的是传入信息的副本；
 * 状态和进度通过广播 ACTION_DOWNLOAD（附带信息副本）通知各下载控件。
 */
public class BaseDownloadOperate {

	public static final String ACTION_DOWNLOAD = "com.beltato.download.ACTION_DOWNLOAD";
	public static final String EXTRA_DOWNLOAD_INFO = "download_info";

	/** identification → 该任务最近的执行者 */
	private static final Map<String, BaseDownloadWorker<?>> WORKERS = new HashMap<String, BaseDownloadWorker<?>>();

	/**
	 * 开始或继续下载。任务正在进行、或已下载完成且文件还在时不做什么。
	 */
	public static synchronized void addNewDownloadTask(Context context, BaseDownloadInfo downloadInfo) {
		Context app = context.getApplicationContext();
		// An idle worker is kept for its info, not its thread. Its info, including the bytes
		// already counted, goes to a new worker so that the download resumes.
		BaseDownloadWorker<?> worker = WORKERS.get(downloadInfo.getIdentification());
		BaseDownloadInfo task;
		if (worker == null) {
			task = copy(downloadInfo);
		} else {
			if (worker.isRunning() || (worker.getDownloadInfo().getState().getState() == State.DOWNLOADED
					&& worker.getFile().exists())) {
				return;
			}
			task = worker.getDownloadInfo();
		}
		// If no worker can be built, the task is marked NONE and broadcast, and the map keeps its
		// previous worker.
		worker = createWorker(app, task);
		if (worker == null) {
			task.setState(State.NONE);
			sendDownloadBroadcast(app, task);
			return;
		}
		WORKERS.put(task.getIdentification(), worker);
		worker.start();
		// start has already set WAIT, so this broadcast carries WAIT.
		sendDownloadBroadcast(app, task);
	}

	/**
	 * 有网络时立即执行 callBack，否则等网络连通后执行一次
	 */
	public static void addNewDownloadTask2(Context context, BaseDownloadInfo downloadInfo, final IConnectedCallBack callBack) {
		final Context app = context.getApplicationContext();
		if (isConnected(app)) {
			callBack.doTask();
			return;
		}
		// When offline, the receiver removes itself at the first connectivity broadcast that finds
		// a network, so callBack runs once.
		registerReceiver(app, new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				if (isConnected(app)) {
					app.unregisterReceiver(this);
					callBack.doTask();
				}
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public static synchronized void pauseDownloadTask(Context context, BaseDownloadInfo downloadInfo) {
		BaseDownloadWorker<?> worker = WORKERS.get(downloadInfo.getIdentification());
		if (worker != null && worker.pause()) {
			sendDownloadBroadcast(context.getApplicationContext(), worker.getDownloadInfo());
		}
	}

	/**
	 * 取消任务并删除已下载的文件，任务回到 NEW
	 */
	public static synchronized void cancelDownloadTask(Context context, BaseDownloadInfo downloadInfo) {
		BaseDownloadWorker<?> worker = WORKERS.get(downloadInfo.getIdentification());
		if (worker == null) {
			return;
		}
		// An idle worker ignores cancel, so its file is deleted here. A running worker deletes the
		// file itself when its loop stops.
		if (!worker.cancel()) {
			worker.clear();
		}
		sendDownloadBroadcast(context.getApplicationContext(), worker.getDownloadInfo());
	}

	/** 任务当前信息的副本，没有该任务时为 null */
	public static synchronized BaseDownloadInfo getDownloadTask(String identification) {
		BaseDownloadWorker<?> worker = WORKERS.get(identification);
		return worker == null ? null : copy(worker.getDownloadInfo());
	}

	public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		Context app = context.getApplicationContext();
		// Both paths register on the application context, so unregistering must use that context
		// too.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			app.registerReceiver(receiver, filter);
		}
	}

	/** 在主线程发出带信息副本的广播 */
	public static void sendDownloadBroadcast(final Context app, BaseDownloadInfo downloadInfo) {
		final Intent intent = new Intent(ACTION_DOWNLOAD);
		intent.setPackage(app.getPackageName());
		// The copy is taken now, on the calling thread, and only the send is posted. The broadcast
		// therefore shows the state at this call even if the worker moves on first.
		intent.putExtra(EXTRA_DOWNLOAD_INFO, copy(downloadInfo));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				app.sendBroadcast(intent);
			}
		});
	}

	private static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 经 Parcel 复制，子类须有 CREATOR */
	private static BaseDownloadInfo copy(BaseDownloadInfo downloadInfo) {
		Parcel parcel = Parcel.obtain();
		try {
			downloadInfo.writeToParcel(parcel, 0);
			// Reading must restart at position 0. A missing or non-public CREATOR ends in
			// IllegalStateException.
			parcel.setDataPosition(0);
			Parcelable.Creator<?> creator = (Parcelable.Creator<?>) downloadInfo.getClass().getField("CREATOR").get(null);
			return (BaseDownloadInfo) creator.createFromParcel(parcel);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		} finally {
			parcel.recycle();
		}
	}

	/** 按 downloadWorkerClassName 建执行者，构造方法为 (Context, 下载信息) */
	private static BaseDownloadWorker<?> createWorker(Context context, BaseDownloadInfo downloadInfo) {
		try {
			String className = downloadInfo.getDownloadWorkerClassName();
			// With no class name, the base worker is used. The first public two-parameter
			// constructor whose second type accepts this info is called, and any failure is logged
			// and returns null.
			Class<?> cls = className == null ? BaseDownloadWorker.class : Class.forName(className);
			for (Constructor<?> constructor : cls.getConstructors()) {
				Class<?>[] types = constructor.getParameterTypes();
				if (types.length == 2 && types[1].isInstance(downloadInfo)) {
					return (BaseDownloadWorker<?>) constructor.newInstance(context, downloadInfo);
				}
			}
		} catch (Exception e) {
			Log.e("beltato_download", "worker: " + e);
		}
		return null;
	}
}
