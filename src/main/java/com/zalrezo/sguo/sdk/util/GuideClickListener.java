/*
 * Dismisses the guide overlay on click by removing the shared view from the window manager and
 * clearing isFirst.
 */
package com.zalrezo.sguo.sdk.util;

import android.view.View;

class GuideClickListener implements View.OnClickListener{
	final GuideUtil guideUtil;

	GuideClickListener(GuideUtil guideUtil) {
		this.guideUtil = guideUtil;
	}

	@Override
	public void onClick(View v) {
		guideUtil.windowManager.removeView(guideUtil.view);
		guideUtil.isFirst = false;
	}

}
