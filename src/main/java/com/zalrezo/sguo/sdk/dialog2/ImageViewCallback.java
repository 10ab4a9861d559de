/*
 * Applies a finished load to one ImageView, setting the bitmap as delivered only while the view's
 * tag still equals the loaded url; a view since retagged for another url gets the default drawable
 * instead.
 */
package com.zalrezo.sguo.sdk.dialog2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class ImageViewCallback implements ImageLoader.ImageCallback{
	private Drawable defaultDrawable;
	private ImageView imageView;
	
	ImageViewCallback(ImageLoader loader, ImageView iv, Drawable d){
		imageView = iv;
		defaultDrawable = d;
	}
	
	@Override
	public final void onLoaded(String url, Bitmap bitmap) {
		if (url.equals(imageView.getTag().toString())) {
			imageView.setImageBitmap(bitmap);
		} else {
			// 显示默认图片
			imageView.setImageDrawable(defaultDrawable);
		}
	}
 
}
