/*
 * DialogFragment base bound to the Activity unwrapped from the constructor's Context. showDialog
 * adds it through that Activity's FragmentManager. onStart dims the background, makes the window
 * focusable, and fades the content in over 300 ms; ShowAnimationListener calls initListener when
 * that fade ends, so subclasses attach their listeners there. dismissWithAnimation runs
 * onBeforeDismiss, starts a 300 ms fade-out whose DismissAnimationListener dismisses at the end,
 * and then calls dismiss() itself.
 */
package com.zalrezo.sguo.sdk.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.zalrezo.sguo.sdk.util.LogUtil;

/**
 * 带淡入淡出动画的对话框基类
 */
@SuppressLint("NewApi")
public abstract class BaseDialogFragment extends DialogFragment {
	public Activity hostActivity;

	public BaseDialogFragment(Context context) {
		super();
		hostActivity = findActivity(context);
	}

	/**
	 * 根据Context寻找Host Activity(托管）
	 */
	private Activity findActivity(Context context) {
		// Follows the getBaseContext chain. It returns null when the chain reaches a context that
		// is neither an Activity nor a ContextWrapper, such as a plain application context.
		while (context != null) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			if (!(context instanceof ContextWrapper)) {
				return null;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

	public void onBeforeDismiss() {
	}

	public final void showDialog() {
		setCancelable(false);
		try {
			// The tag is empty. Any exception, such as a null hostActivity or a fragment manager
			// whose state is already saved, is only logged, and the dialog then does not appear.
			show(hostActivity.getFragmentManager(), "");
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
	}

	public final void dismissWithAnimation() {
		onBeforeDismiss();
		// The fade-out is started only when the dialog is currently showing; a failure to animate
		// is logged.
		if (getDialog() != null && getDialog().isShowing()) {
			try {
				AlphaAnimation animation = new AlphaAnimation(1f, 0f);
				animation.setDuration(300);
				animation.setAnimationListener(new DismissAnimationListener(this));
				getView().startAnimation(animation);

			} catch (Exception e) {
				LogUtil.e(e.getMessage());
			}
		}
		dismiss();
	}

	public void initListener() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ** 替换默认的背景
		setStyle(DialogFragment.STYLE_NO_FRAME, 0);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		// ** 自定义背景色块
		WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
		layoutParams.alpha = 1f;
		layoutParams.dimAmount = 0.5f;
		getDialog().getWindow().setAttributes(layoutParams);
		getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// ** 让Dialog获取Focus
		getDialog().getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		AlphaAnimation animation = new AlphaAnimation(0f, 1f);
		animation.setStartTime(300);
		animation.setDuration(300);
		// When this fade-in ends, the listener calls initListener.
		animation.setAnimationListener(new ShowAnimationListener(this));
		getView().startAnimation(animation);
	}
}
