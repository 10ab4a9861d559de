/*
 * Keeps one DownloadState per State, built once in the static block and indexed by ordinal.
 * getState therefore always returns the same object for a given state, so states can be compared
 * with == or !=, as ADownloadDisplayHelper does.
 */
package com.beltato.download;

/**
 * 下载状态
 */
public class BaseDownloadStateFactory {

	public enum State {
		/** 未知错误 */
		NONE,
		/** 新任务，或已取消 */
		NEW,
		/** 等待开始或等待网络 */
		WAIT,
		/** 连接中 */
		CONNECT,
		/** 下载中 */
		DOWNLOADING,
		/** 暂停中 */
		PAUSING,
		/** 已暂停 */
		PAUSED,
		/** 取消中 */
		CANCELING,
		/** 下载失败 */
		FAILED,
		/** 下载完成 */
		DOWNLOADED
	}

	private static final DownloadState[] STATES = new DownloadState[State.values().length];

	static {
		for (State state : State.values()) {
			STATES[state.ordinal()] = new DownloadState(state);
		}
	}

	public static DownloadState getState(State state) {
		return STATES[state.ordinal()];
	}

	public static class DownloadState {
		private final State mState;

		private DownloadState(State state) {
			mState = state;
		}

		public State getState() {
			return mState;
		}
	}
}
