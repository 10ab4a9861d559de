/*
 * Stand-in for BadgeView of the outside library android-viewbadger
 * (com.readystatesoftware.viewbadger), which no package registry serves. Only the members the
 * channel SDK calls are here: a small TextView badge laid over a target view. Like the library,
 * it wraps the target in a FrameLayout in the target's parent and starts hidden; show() and
 * hide() make it visible or gone.
 */
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;

	private final ShapeDrawable background = new ShapeDrawable(new OvalShape());
	private int position = POSITION_TOP_RIGHT;
	private int margin;

	public BadgeView(Context context, View target) {
		super(context);
		setBackground(background);
		setVisibility(View.GONE);
		ViewGroup parent = (ViewGroup) target.getParent();
		if (parent != null) {
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams params = target.getLayoutParams();
			parent.removeView(target);
			FrameLayout container = new FrameLayout(context);
			parent.addView(container, index, params);
			container.addView(target);
			container.addView(this, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			applyLayout();
		}
	}

	public void setBadgeBackgroundColor(int color) {
		background.getPaint().setColor(color);
		invalidate();
	}

	public void setBadgePosition(int position) {
		this.position = position;
		applyLayout();
	}

	public void setBadgeMargin(int margin) {
		this.margin = margin;
		applyLayout();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	private void applyLayout() {
		if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
			lp.gravity = Gravity.TOP | (position == POSITION_TOP_LEFT ? Gravity.LEFT : Gravity.RIGHT);
			lp.setMargins(margin, margin, margin, margin);
			setLayoutParams(lp);
		}
	}
}
