/*
 * Background loop for ImageLoader: while running is true it drains pendingQueue oldest first,
 * fetching each url through PicUtil.getbitmap, caching a SoftReference to the result and posting
 * the request to the loader's handler, then waits on itself until loadOrQueue notifies.
 */
package com.zalrezo.sguo.sdk.dialog2;

import android.graphics.Bitmap;
import android.os.Message;

import com.zalrezo.sguo.sdk.util.PicUtil;

import java.lang.ref.SoftReference;

//图片加载线程
final class LoaderThread implements Runnable{
	private ImageLoader loader;
	LoaderThread(ImageLoader imageLoader) {
		loader = imageLoader;
	}
	@Override
	public final void run() {
		while (loader.running) {
			while (loader.pendingQueue.size() > 0) {//如果图片队列中有图片还没加载
				ImageLoader.LoadRequest lr = loader.pendingQueue.remove(0);//得到第一个元素
				lr.bitmap = PicUtil.getbitmap(lr.url);
				loader.bitmapCache.put(lr.url, new SoftReference<Bitmap>(lr.bitmap));//添加到缓存
				if (loader.handler != null) {//发送图片加载完成的消息
					Message msg = loader.handler.obtainMessage();
					msg.obj = lr;
					loader.handler.sendMessage(msg);
				}
			}
			synchronized( this ) {//挂起线程
				// An interrupt only ends the wait; the outer loop then rechecks running and the
				// queue.
				try {
					if (loader.pendingQueue.isEmpty()) {//加锁后再查，入队的请求不会错过通知
						this.wait();
					}
				} catch (InterruptedException e) {}
			}
		}
	}
	
}
