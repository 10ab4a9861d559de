/*
 * Counts down on the view's own message queue: beginRun saves the text, disables the view and
 * calls run, which reposts itself every 1000 ms until the count is spent.
 */
package com.zalrezo.sguo.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码按钮：beginRun后倒计时60秒，期间不可点击并显示剩余秒数，结束后恢复原文字
 */
public class TimeTextView extends TextView implements Runnable {

	private static final int TOTAL_SECONDS = 60;

	private CharSequence normalText;
	private int remain;

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void beginRun() {
		// A second call during a countdown is ignored, so the saved text is not overwritten by
		// countdown text.
		if (remain > 0) {
			return;
		}
		normalText = getText();
		remain = TOTAL_SECONDS;
		setEnabled(false);
		run();
	}

	@Override
	public void run() {
		if (remain > 0) {
			setText(remain + "秒后重新获取");
			// Decrementing after display shows 60 down to 1; the run after 1 finds 0 and restores
			// the text, about 60 seconds after beginRun.
			remain--;
			postDelayed(this, 1000);
		} else {
			setText(normalText);
			setEnabled(true);
		}
	}
}
