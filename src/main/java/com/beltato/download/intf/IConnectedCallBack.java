/*
 * Work that addNewDownloadTask2 runs once a network connection is available.
 */
package com.beltato.download.intf;

/**
 * 网络连通后要执行的任务
 */
public interface IConnectedCallBack {

	void doTask();
}
