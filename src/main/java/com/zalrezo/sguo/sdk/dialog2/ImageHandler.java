/*
 * Runs on the thread whose Looper the handler was built on, handing each finished request's url
 * and bitmap to that request's callback.
 */
package com.zalrezo.sguo.sdk.dialog2;

import android.os.Handler;
import android.os.Message;

final class ImageHandler extends Handler {
	ImageHandler( ImageLoader loader) {
	}

	@Override
	public final void handleMessage(Message msg) {
		ImageLoader.LoadRequest lr = (ImageLoader.LoadRequest) msg.obj;
		lr.callback.onLoaded(lr.url, lr.bitmap);
	}

}
