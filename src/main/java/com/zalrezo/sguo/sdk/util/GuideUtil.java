/*
 * Shows a one-time guide overlay. When isFirst is set, initGuide inflates the mask layout, posts
 * message 1 so GuideHandler adds it on the main looper, and attaches a GuideClickListener that
 * removes it on tap. The fields are package-visible because both helpers read them.
 */
package com.zalrezo.sguo.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

public class GuideUtil {
	private static GuideUtil instance = null;
	private GuideUtil(){};
	public static GuideUtil getInstance(){
		synchronized (GuideUtil.class) {
			if (instance == null) {
				instance = new GuideUtil();
			}
		}
		return instance;
	};
	
	boolean isFirst = false;
	Context context;
	View view;
	private ImageView imgView;
	WindowManager windowManager;
	
	public void initGuide(Context context){
		// Nothing happens unless setFirst(true) was called beforehand; tapping the mask resets the
		// flag to false.
		if (this.isFirst) {					
			this.context = context;
			this.windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			this.view = ResourceHelper.getInstance(context).getLayoutView("cyjh_pay_reg_success_account_mask");
			imgView = (ImageView) ResourceHelper.getInstance(context).getWidgetView(view, "cyjh_imageView_mask");
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			this.handler.sendEmptyMessage(1);
			imgView.setOnClickListener(new GuideClickListener(this));
		}
	}
	
	public boolean isFirst() {
		return isFirst;
	}
	/**
	 * Bound to the main looper so addView runs on the UI thread even when initGuide is called from
	 * another thread.
	 */
	private Handler handler = new GuideHandler(this,Looper.getMainLooper());
	
	public void removeGuide(){
		if (windowManager != null && view != null) {
			// The parent check skips removal when the view is not attached, such as when it was
			// already tapped away or not yet added.
			if (view.getParent()!=null) {				
				this.windowManager.removeView(this.view);
			}
		}
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}
	
}
