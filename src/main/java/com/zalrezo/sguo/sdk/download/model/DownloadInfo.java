/*
 * Parcelable download-task model that adds an index and a game name to the base download info.
 * Fields are parcelled in a fixed order: base fields, then index as an int, then gameName as a
 * string. writeToParcel and the Parcel constructor must keep the same order, or reads shift onto
 * the wrong values.
 */
package com.zalrezo.sguo.sdk.download.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.beltato.download.kernel.BaseDownloadInfo;

/**
 * 下载信息
 */
public class DownloadInfo extends BaseDownloadInfo {
	/**
	 * Needed by Parcel to rebuild DownloadInfo objects and arrays from their parcelled form.
	 */
	public final static Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator<DownloadInfo>() {
		@Override
		public final DownloadInfo createFromParcel(Parcel source) {
			return new DownloadInfo(source);
		}

		@Override
		public final DownloadInfo[] newArray(int size) {
			return new DownloadInfo[size];
		}
	};
	
	private int index;
	private String gameName;
	
	public DownloadInfo() {
	}
	
	/**
	 * 通过Parcel 反序列化对象
	 * 
	 * @param source
	 */
	public DownloadInfo(Parcel source) {
		// The base fields come first in the parcel, so they are read before this class's own
		// fields.
		super.readFromParcel(source);
		readFromParcel(source);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/*
	 * 获取游戏名字
	 */
	public String getGameName() {
		return gameName;
	}

	public int getIndex() {
		return index;
	}

	@Override
	public void readFromParcel(Parcel source) {
		setIndex(source.readInt());
		setGameName(source.readString());
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base fields are written first to match the read order in the Parcel constructor.
		super.writeToParcel(dest, flags);
		dest.writeInt(index);
		dest.writeString(gameName);
	}
}
