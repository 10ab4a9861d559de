/*
 * Base for SDK dialogs built on the framework DialogFragment. The constructor finds the host
 * Activity by unwrapping ContextWrapper layers. display shows the dialog non-cancelable in that
 * Activity's fragment manager. onStart dims the background and fades the view in over 300 ms, with
 * ShowAnimationListener calling onShown when the fade ends. close calls onHide, starts a 300 ms
 * fade-out whose end DismissAnimationListener handles, and then calls dismiss itself.
 */
package com.telrotix.supersdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.telrotix.supersdk.proxy.AuthProxy;

@SuppressLint("NewApi")
public abstract class BaseDialog extends DialogFragment {

	/**
	 * activity stays null when no Activity is in the chain; display then throws on
	 * getFragmentManager inside its try block and only logs the error.
	 */
	public BaseDialog(Context context) {
		activity = findActivity(context);
	}

	// Walks the ContextWrapper chain until an Activity is found
	private Activity findActivity(Context context) {
		// For example, a ContextThemeWrapper around an Activity returns that Activity on the
		// second pass, while the Application context unwraps to a base that is neither a wrapper
		// nor an Activity and yields null.
		do {
			if (context == null)
				break;
			if (context instanceof Activity)
				return (Activity) context;
			if (!(context instanceof ContextWrapper))
				return null;
			context = ((ContextWrapper) context).getBaseContext();
		} while (true);
		return null;
	}

	public void onShown() {

	}

	/**
	 * Hook called at the start of close, before any animation or dismiss.
	 */
	public void onHide() {
		
	}

	public final void display() {
		// Once this is set, the back key and outside touches cannot cancel the dialog, so only
		// close or dismiss removes it.
		setCancelable(false);
		try {
			// The tag is empty, so instances cannot be told apart by tag in the fragment manager.
			show(activity.getFragmentManager(), "");
		} catch (Exception e) {
			AuthProxy.logError(e.getMessage());
		}
	}

	public final void close() {
		
		onHide();
		
		// The fade runs only when a dialog window is showing; otherwise control goes straight to
		// dismiss.
		if (getDialog() != null && getDialog().isShowing()) {
			try {
				AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
				alphaAnimation.setDuration(300);
				alphaAnimation.setAnimationListener(new DismissAnimationListener(
						this));
				getView().startAnimation(alphaAnimation);
			} catch (Exception e) {
		     AuthProxy.logError(e.getMessage());
		     
			}

		}
		// This runs right after the fade starts, not when it ends; DismissAnimationListener calls
		// dismiss again at the end of the fade.
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No-frame style with theme 0, so the default theme for that style applies.
		setStyle(DialogFragment.STYLE_NO_FRAME, 0);
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The window is fully opaque and the content behind it is dimmed by half, which takes
		// effect because FLAG_DIM_BEHIND is added below.
		WindowManager.LayoutParams attrs = getDialog().getWindow().getAttributes();
		attrs.alpha = 1f;
		attrs.dimAmount = 0.5f;
		getDialog().getWindow().setAttributes(attrs);
		
		getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Clearing these two flags lets the window take focus and input-method input, and the soft
		// keyboard is then requested visible.
		getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		 getDialog().getWindow().setSoftInputMode( 
	                 WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		// setStartTime takes an absolute animation-clock time, so 300 is already past and the 300
		// ms fade begins at once.
		alphaAnimation.setStartTime(300);
		alphaAnimation.setDuration(300);
		
		alphaAnimation.setAnimationListener(new ShowAnimationListener(this));
		getView().startAnimation(alphaAnimation);
	}

	/**
	 * Host Activity resolved in the constructor; it may be null.
	 */
	public Activity activity;

}
