/*
 * Base for the SDK's AlertDialogs: untitled, transparent background, and closable only by code. On
 * show it dims what lies behind to half strength and makes the window focusable so input fields
 * can raise the soft keyboard.
 */
package com.zalrezo.sguo.sdk.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * <br>
 * 全局对话框的基类<br>
 * 建议在新增对话框时以继承此类的方式进行<br>
 */
@SuppressLint("NewApi")
public abstract class BaseDialog extends AlertDialog {
	protected Context mContext;

	public BaseDialog(Context context) {
		super(context);
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Neither the back key nor a touch outside closes the dialog, so subclasses must dismiss
		// it themselves.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {
		super.show();
		// These attributes are changed after super.show(), which has already run onCreate and
		// installed the content.
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.alpha = 1f;
		layoutParams.dimAmount = 0.5f;
		getWindow().setAttributes(layoutParams);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// ** 让Dialog获取Focus
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
}
