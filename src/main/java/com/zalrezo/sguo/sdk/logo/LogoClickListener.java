/*
 * Click listener that createContentView stores in the inherited clickListener field; it toggles
 * the panel between collapse and expand based on expanded.
 */
package com.zalrezo.sguo.sdk.logo;

import android.view.View;

final class LogoClickListener implements View.OnClickListener {

    private LogoFloatView owner;

    LogoClickListener(LogoFloatView logoFloatView) {
        owner = logoFloatView;
    }

    @Override
    public final void onClick(View v) {
        if (owner.expanded == true) {
            owner.collapse();
        } else {
            owner.expand();
        }
    }

}
