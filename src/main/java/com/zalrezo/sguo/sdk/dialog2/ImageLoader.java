/*
 * Loads images for ImageViews off the calling thread with one background LoaderThread, a FIFO
 * request queue and a url-to-SoftReference cache. A cache hit is shown at once; a miss queues a
 * LoadRequest, shows the default drawable and notifies the loader, which fetches, caches and posts
 * the request to ImageHandler so its ImageViewCallback runs on the handler's thread.
 */
package com.zalrezo.sguo.sdk.dialog2;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.zalrezo.sguo.sdk.util.PicUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 异步图片加载器实现规则：
 * 	1、异步加载图片线程只有一个，但能处理多个请求
 * 	2、图片加载完成之后使用handler发送通知
 * 	3、使用软引用来缓存图片，避免图片被重复加载
 */
public final class ImageLoader {
	public interface ImageCallback {
		public void onLoaded(String url,Bitmap bitmap);
	}
//------------------------------------------------------------------------------------------------------------------
	final class LoadRequest {			//定义加载图片请求
		String url;						//图片地址
		Bitmap bitmap;					//加载的图片
		ImageCallback callback;			//回调函数
 		@Override
		public final boolean equals(Object o) {
			//同一回调的同一url不必再加入请求队列；另一回调的请求各自排队，才能各自收到图片
			return ((LoadRequest)o).url.equals(url) && ((LoadRequest)o).callback == callback;
		}
	}
//-------------------------------------------------------------------------------------------------------------------------	
	boolean running = false;			//图片加载线程运行标识
	/**
	 * ImageHandler calls Handler's default constructor, so this handler binds to the Looper of the
	 * thread that creates the ImageLoader, and every callback runs there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ImageHandler(this);//加载图片完成之后的通知处理器
	/**
	 * This same object is the monitor for notify here and for wait in LoaderThread, which waits on
	 * itself.
	 */
	private Runnable loaderRunnable = new LoaderThread(this);				//图片加载线程
	HashMap<String,SoftReference<Bitmap>> bitmapCache = new HashMap<String,SoftReference<Bitmap>>();	//图片缓存
	List<LoadRequest> pendingQueue = new ArrayList<LoadRequest>();	//加载图片请求队列
//----------------------------------------------------------------------------------------------------------------------------
	public ImageLoader(){
		running = true;
		//启动异步加载图片线程
		new Thread(loaderRunnable).start();
	}
//----------------------------------------------------------------------------------------------------------------------
	private Bitmap loadOrQueue(String url,ImageCallback callback){
		// An entry whose bitmap was collected, or which stored null because the fetch returned
		// null, is removed here and the url is queued again.
		if (bitmapCache.containsKey(url)) {		//图片是否被缓存?
			SoftReference<Bitmap> bmpRef = bitmapCache.get(url);//从软引用中得到并返回
			Bitmap bitmap = bmpRef.get();
			if (bitmap != null) {
				return bitmap;
			} else {
				bitmapCache.remove(url);//清除无效引用，重新加载
			}
		}
		LoadRequest lr = new LoadRequest();//如果缓存中没有则加入请求队列
		lr.url = url;
		lr.callback = callback;
		synchronized (loaderRunnable) {
			// contains goes through LoadRequest.equals, so only a request with the same url and
			// the same callback object is skipped; display builds a new callback on each call, so
			// repeated display calls each queue their own request.
			if (!pendingQueue.contains(lr)) {
				pendingQueue.add(lr);
				loaderRunnable.notify();
			}
		}
		return null;
	}
	private ImageCallback newCallback(ImageView iv, Drawable defaultDrawable){
		return new ImageViewCallback(this, iv, defaultDrawable);
	}
	//加载图片的方法
	public final void display(ImageView iv, String url, Drawable defaultDrawable){
		iv.setTag(url);
		Bitmap bitmap = loadOrQueue(url, newCallback(iv, defaultDrawable));
		if (null == bitmap) {//缓存中没有图片则使用默认的
			iv.setImageBitmap(null);
			iv.setImageDrawable(defaultDrawable);
		} else {
			iv.setImageBitmap(PicUtil.zoomBitmap(bitmap, 480, 720));
		}
	}
	public final void displayAnimated(ImageView iv, String url, Drawable defaultDrawable, boolean isAnimation){
		iv.setTag(url);
		Bitmap bitmap = loadOrQueue(url, newCallback(iv, defaultDrawable));
		if (null == bitmap) {
			iv.setImageBitmap(null);
			if (isAnimation) {
				// The drawable is set first so getDrawable returns it; with isAnimation true,
				// defaultDrawable must be an AnimationDrawable or the cast throws
				// ClassCastException.
				iv.setImageDrawable(defaultDrawable);
				((AnimationDrawable)iv.getDrawable()).start();
			} else {
				iv.setImageDrawable(defaultDrawable);
			}
		} else {
			iv.setImageBitmap(PicUtil.zoomBitmap(bitmap, 480, 720));
		}
	}
}
