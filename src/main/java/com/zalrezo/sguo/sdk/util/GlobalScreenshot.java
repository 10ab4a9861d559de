/*
 * takeScreenshot does all its work on the calling thread in order: draw the view, insert the image
 * into MediaStore, recycle the bitmap, then call the listener.
 */
package com.zalrezo.sguo.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

/**
 * 把一个View截成图片并保存到系统图库
 */
public class GlobalScreenshot {

	public interface OverListener {
		void onOver();
	}

	private Context mContext;

	public GlobalScreenshot(Context context) {
		mContext = context;
	}

	/**
	 * 截取view当前的画面存入图库，完成后回调finisher。两个布尔参数说明截图时状态栏、导航栏是否可见，这里截的是view本身，不受其影响。
	 */
	public void takeScreenshot(View view, OverListener finisher, boolean statusBarVisible,
			boolean navBarVisible) {
		// Width and height are clamped to at least 1 because createBitmap rejects zero sizes,
		// which a view reports before layout.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1),
				Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try {
			MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap,
					"screenshot_" + System.currentTimeMillis(), null);
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
		// The bitmap is recycled only after insertImage has used it.
		bitmap.recycle();
		// finisher is called even when saving failed, because that exception is only logged.
		finisher.onOver();
	}
}
