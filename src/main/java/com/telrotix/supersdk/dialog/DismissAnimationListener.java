/*
 * Animation listener that dismisses its BaseDialog when the fade-out started in close finishes;
 * the start and repeat callbacks do nothing.
 */
package com.telrotix.supersdk.dialog;

import android.view.animation.Animation;

final class DismissAnimationListener implements Animation.AnimationListener {

	DismissAnimationListener(BaseDialog baseDialog) {
		dialog = baseDialog;
	}

	public final void onAnimationEnd(Animation animation) {
		dialog.dismiss();
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}

	private BaseDialog dialog;

}
