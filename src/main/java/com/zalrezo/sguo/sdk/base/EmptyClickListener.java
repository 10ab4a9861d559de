package com.zalrezo.sguo.sdk.base;

import android.view.View;

/**
 * Click handler for the empty and load-failed views; clicks have no effect.
 */
final class EmptyClickListener implements View.OnClickListener {

    EmptyClickListener(BaseLoadDialog loadDialog) {

    }

    @Override
    public final void onClick(View v) {

    }

}
