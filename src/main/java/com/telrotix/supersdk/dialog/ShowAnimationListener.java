/*
 * Animation listener that calls BaseDialog.onShown when the fade-in started in onStart ends,
 * giving subclasses a hook once the dialog is fully visible; the start and repeat callbacks do
 * nothing.
 */
package com.telrotix.supersdk.dialog;

import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {

	ShowAnimationListener(BaseDialog base) {
		dialog = base;
	}

	public final void onAnimationEnd(Animation animation) {
		dialog.onShown();
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}

	private BaseDialog dialog;

}
