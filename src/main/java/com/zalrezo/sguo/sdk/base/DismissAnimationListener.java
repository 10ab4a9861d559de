/*
 * Animation listener that dismisses its BaseDialogFragment when the fade-out ends; start and
 * repeat events are ignored.
 */
package com.zalrezo.sguo.sdk.base;

import android.view.animation.Animation;

final class DismissAnimationListener implements Animation.AnimationListener {
    private BaseDialogFragment dialog;

    DismissAnimationListener(BaseDialogFragment fragment) {

        dialog = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        dialog.dismiss();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

}
