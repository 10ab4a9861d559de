/*
 * Carries one task's location, identity, byte counts and state, and dispatches on its state:
 * display picks a helper's display method, and onClick picks a click action. writeToParcel and
 * readFromParcel are mirror images; BaseDownloadOperate relies on them to copy tasks, and
 * broadcasts use them to carry tasks.
 */
package com.beltato.download.kernel;

import android.os.Parcel;
import android.os.Parcelable;

import com.beltato.download.BaseDownloadClickHelper;
import com.beltato.download.BaseDownloadStateFactory;
import com.beltato.download.BaseDownloadStateFactory.State;
import com.beltato.download.BaseDownloadWorker;
import com.beltato.download.abst.ADownloadDisplayHelper;

/**
 * 下载信息基类。子类需提供 CREATOR，任务和广播里用的都是经 Parcel 复制的副本。
 */
public abstract class BaseDownloadInfo implements Parcelable {

	private String url;
	private String saveDir;
	private String saveName;
	/**
	 * identification is the key of the worker map in BaseDownloadOperate, so two infos with the
	 * same value share one task.
	 */
	private String identification;
	private String downloadWorkerClassName;
	/** 已下载字节数 */
	private long dSize;
	/** 文件总字节数，未知时为-1 */
	private long fSize;
	private State state = State.NEW;

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them. The state travels as its
	 * ordinal, so reordering State changes what a stored number means.
	 */
	public void readFromParcel(Parcel source) {
		url = source.readString();
		saveDir = source.readString();
		saveName = source.readString();
		identification = source.readString();
		downloadWorkerClassName = source.readString();
		dSize = source.readLong();
		fSize = source.readLong();
		state = State.values()[source.readInt()];
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
		dest.writeString(saveDir);
		dest.writeString(saveName);
		dest.writeString(identification);
		dest.writeString(downloadWorkerClassName);
		dest.writeLong(dSize);
		dest.writeLong(fSize);
		dest.writeInt(state.ordinal());
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSaveDir() {
		return saveDir;
	}

	public void setSaveDir(String saveDir) {
		this.saveDir = saveDir;
	}

	public String getSaveName() {
		return saveName;
	}

	public void setSaveName(String saveName) {
		this.saveName = saveName;
	}

	public String getIdentification() {
		return identification;
	}

	public void setIdentification(String identification) {
		this.identification = identification;
	}

	public String getDownloadWorkerClassName() {
		return downloadWorkerClassName;
	}

	/**
	 * Only the class name is kept, so it can cross a Parcel; BaseDownloadOperate loads the class
	 * by name when it builds the worker.
	 */
	public void setDownloadWorkerClassName(Class<? extends BaseDownloadWorker> workerClass) {
		downloadWorkerClassName = workerClass.getName();
	}

	public long getdSize() {
		return dSize;
	}

	public void setdSize(long dSize) {
		this.dSize = dSize;
	}

	public long getfSize() {
		return fSize;
	}

	public void setfSize(long fSize) {
		this.fSize = fSize;
	}

	/**
	 * Returns the shared DownloadState for this state, not a new object.
	 */
	public BaseDownloadStateFactory.DownloadState getState() {
		return BaseDownloadStateFactory.getState(state);
	}

	public void setState(State state) {
		this.state = state;
	}

	/** 按当前状态调用显示辅助类对应的方法 */
	public void display(ADownloadDisplayHelper<?> helper) {
		// NONE has no case of its own and reaches onDownloadNoneDisplay through default.
		switch (state) {
		case NEW:
			helper.onDownloadNewDisplay();
			break;
		case WAIT:
			helper.onDownloadWaitDisplay();
			break;
		case CONNECT:
			helper.onDownloadConnectDisplay();
			break;
		case DOWNLOADING:
			helper.onDownloadingDisplay();
			break;
		case PAUSING:
			helper.onDownloadPausingDisplay();
			break;
		case PAUSED:
			helper.onDownloadPausedDisplay();
			break;
		case CANCELING:
			helper.onDownloadCancelingDisplay();
			break;
		case FAILED:
			helper.onDownloadFailedDisplay();
			break;
		case DOWNLOADED:
			helper.onDownloadedDisplay();
			break;
		default:
			helper.onDownloadNoneDisplay();
			break;
		}
	}

	/** 按当前状态处理点击：未开始/暂停/失败时开始，进行中时暂停，完成时交给onDownloadedClick */
	public void onClick(BaseDownloadClickHelper<?> helper) {
		// NONE counts as retryable and starts the download again. PAUSING and CANCELING fall to
		// default and ignore the click until the worker settles.
		switch (state) {
		case NEW:
		case PAUSED:
		case FAILED:
		case NONE:
			helper.onDownloadStartClick();
			break;
		case WAIT:
		case CONNECT:
		case DOWNLOADING:
			helper.onDownloadPauseClick();
			break;
		case DOWNLOADED:
			helper.onDownloadedClick();
			break;
		default:
			break;
		}
	}
}
