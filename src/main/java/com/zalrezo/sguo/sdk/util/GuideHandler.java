/*
 * Runs on the looper it is given. On message 1 it adds the guide view as a full-screen phone-type
 * window sized by ScreenUtils. GuideUtil posts that message once it has set up its context, window
 * manager and view.
 */
package com.zalrezo.sguo.sdk.util;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;

class GuideHandler extends Handler{
	
	final GuideUtil guideUtil;

	GuideHandler(GuideUtil guideUtil, Looper looper) {
		super(looper);
		this.guideUtil = guideUtil;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			//指引遮罩
			LayoutParams params = new LayoutParams();
			params.type = LayoutParams.TYPE_PHONE;
			params.format = PixelFormat.RGBA_8888;
			params.gravity = Gravity.LEFT | Gravity.TOP;
			
			// Screen size comes from the stored context, so initGuide must set that context before
			// message 1 is handled.
			int screenWidth = ScreenUtils.getScreenWidth(guideUtil.context);
			params.width = screenWidth;
			int screenHeight = ScreenUtils.getScreenHeight(guideUtil.context);
			params.height = screenHeight;
			
			guideUtil.windowManager.addView(guideUtil.view, params);
			break;
		default:
			break;
		}
	}
}
