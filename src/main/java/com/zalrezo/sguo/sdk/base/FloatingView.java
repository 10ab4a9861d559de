/*
 * Draggable layout shown in its own WindowManager window that follows the finger. The owner must
 * pass that window's LayoutParams through setWindowLayoutParams before any touch or setPositionX,
 * because both write into them. A gesture that ends within 50 px of where it began on each axis
 * counts as a click for clickListener; otherwise onDragEnd runs. onTouchUp follows either way. Raw
 * Y values are reduced by the status bar height unless PayConstants.FULL_SCREEN is set.
 */
package com.zalrezo.sguo.sdk.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.widget.BaseLoadStateLayout;

import java.lang.reflect.Field;

public abstract class FloatingView extends BaseLoadStateLayout {
	public Context mContext;
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowLayoutParams;
	public float rawX;
	private float rawY;
	private float touchDownY;
	private float touchDownX;
	private float rawDownX;
	private float rawDownY;
	protected OnClickListener clickListener;
	/**
	 * Static cache shared by all instances. A value of 0 means not found yet, so a failed lookup
	 * is retried on the next call.
	 */
	private static int statusBarHeight;

	public abstract View createContentView();

	public FloatingView(Context context) {
		super(context);
		this.mContext = context;
		windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		LayoutInflater.from(mContext);
		addView(createContentView());
	}

	@SuppressLint("NewApi")
	private float getAdjustedY(MotionEvent event) {
		float y;
		if (PayConstants.FULL_SCREEN) {
			y = event.getRawY();
		} else {
			y = event.getRawY() - getStatusBarHeight();
		}
		return y;
	}

	private int getStatusBarHeight() {
		if (statusBarHeight == 0) {
			try {
				// The height is read by reflection from the platform's internal dimension table.
				// On failure the error is logged and 0 is returned, which leaves Y unadjusted.
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object dimens = c.newInstance();
				Field field = c.getField("status_bar_height");
				int id = (Integer) field.get(dimens);
				statusBarHeight = getResources().getDimensionPixelSize(id);
			} catch (Exception e) {
				LogUtil.e(e.getMessage());
			}
		}
		return statusBarHeight;
	}

	protected final void setPositionX(int x) {
		windowLayoutParams.x = x;
		// The window is updated only while the view is attached; otherwise only the params change.
		if (getParent() != null) {
			windowManager.updateViewLayout(this, windowLayoutParams);
		}
	}

	protected void onDragStart() {
	}

	public void onDragEnd() {
	}

	public void onTouchUp() {
	}

	public final void setWindowLayoutParams(WindowManager.LayoutParams layoutParams) {
		this.windowLayoutParams = layoutParams;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			touchDownY = event.getY();
			rawDownX = event.getRawX();
			rawDownY = getAdjustedY(event);
			rawX = event.getRawX();
			rawY = getAdjustedY(event);
			onDragStart();
			break;
		case MotionEvent.ACTION_MOVE:
			rawX = event.getRawX();
			rawY = getAdjustedY(event);
			windowLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			// The window moves so that the touched point stays under the finger. For example, a
			// touch at (30, 20) inside the view with the finger now at raw (500, 820) places the
			// window at (470, 800), measured from the top-left because of the gravity set above.
			windowLayoutParams.x = (int) (rawX - touchDownX);
			windowLayoutParams.y = (int) (rawY - touchDownY);
			if (getParent() != null) {
				windowManager.updateViewLayout(this, windowLayoutParams);
			}
			break;
		case MotionEvent.ACTION_UP:
			// ** 移动距离很小时视为点击
			if (Math.abs(rawDownX - rawX) < 50 && Math.abs(rawDownY - rawY) < 50) {
				if (clickListener != null) {
					clickListener.onClick(this);
				}
			} else {
				onDragEnd();
			}
			onTouchUp();
			break;
		}
		// Every event is consumed so the view receives the whole gesture.
		return true;

	}
}
