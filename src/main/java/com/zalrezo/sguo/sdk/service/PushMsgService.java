/*
 * Each start command makes one ModuleManager.startLoadMessages call. Its listener either
 * broadcasts the unread count or just stops, and each path stops only the start id that began it.
 */
package com.zalrezo.sguo.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalrezo.sguo.sdk.account2.AccountCenterView;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.model.response.UserMsgResult;
import com.zalrezo.sguo.sdk.model.response.UserMsgResultWrapper;

/**
 * 未读消息数：每次启动向服务器取一次消息列表，数出未读（mstatus为0）的条数，
 * 以广播com.zalrezo.sguo.sdk.service.msg（int附加值msg_count_broadcast）发给浮标和账号中心的角标，然后停止。
 * 登录成功后、浮标显示时未读数未知（-1）时、打开一条未读消息后启动。
 */
public class PushMsgService extends Service {

	public static final String ACTION_MSG = "com.zalrezo.sguo.sdk.service.msg";
	public static final String EXTRA_MSG_COUNT = "msg_count_broadcast";

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service cannot be bound and is used only through startService.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		ModuleManager.getInstance().startLoadMessages(this, 1, 10000,
				new AccountCenterView.UserMsgListener() {

					@Override
					public void onGetSuccess(UserMsgResultWrapper result) {
						int count = 0;
						// A null list counts as zero unread messages, and that zero is still
						// broadcast.
						if (result.getRdata() != null) {
							for (UserMsgResult msg : result.getRdata()) {
								if (msg.getMstatus() == 0) {
									count++;
								}
							}
						}
						Intent broadcast = new Intent(ACTION_MSG);
						broadcast.putExtra(EXTRA_MSG_COUNT, count);
						sendBroadcast(broadcast);
						// stopSelf(startId) stops the service only if no newer start has arrived,
						// so a later start keeps the service alive for its own fetch.
						stopSelf(startId);
					}

					@Override
					public void onGetFailed() {
						// On failure nothing is broadcast, so receivers keep whatever count they
						// had.
						stopSelf(startId);
					}
				});
		// If the process is killed, the system does not restart the service to retry.
		return START_NOT_STICKY;
	}
}
