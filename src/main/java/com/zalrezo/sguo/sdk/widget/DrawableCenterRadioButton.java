/*
 * Centres a RadioButton's left drawable and its text together as one block by shifting the canvas
 * before the normal drawing runs.
 */
package com.zalrezo.sguo.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 图片在文字左边，整体居中控件
 * <ul>
 * <li>可以直接使用android:drawableLeft 等属性
 * </ul>
 */
public class DrawableCenterRadioButton extends RadioButton {

	public DrawableCenterRadioButton(Context context) {
		super(context);
	}

	public DrawableCenterRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterRadioButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = this.getCompoundDrawables();
        if (drawables != null) {
            // Index 0 is the left drawable. Without one, nothing is shifted and the button draws
            // as usual.
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = this.getPaint().measureText(this.getText().toString());
                int drawablePadding = this.getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // The block is the drawable's intrinsic width plus padding plus text width. With a
                // 200 px button, a 24 px drawable, 16 px padding and 60 px of text, the block is
                // 100, so drawing moves right by 50.
                canvas.translate((this.getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    } 

}
