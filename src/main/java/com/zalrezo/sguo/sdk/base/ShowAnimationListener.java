/*
 * Animation listener that calls initListener when the fade-in ends, so listeners are attached only
 * once the dialog is fully visible.
 */
package com.zalrezo.sguo.sdk.base;

import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {
    private BaseDialogFragment dialog;

    ShowAnimationListener(BaseDialogFragment fragment) {

        dialog = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        dialog.initListener();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

}
