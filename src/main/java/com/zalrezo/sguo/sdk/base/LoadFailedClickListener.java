package com.zalrezo.sguo.sdk.base;

import android.view.View;

/**
 * Click handler for the load-failed view; clicks have no effect.
 */
final class LoadFailedClickListener implements View.OnClickListener {

    LoadFailedClickListener(BaseLoadDialog loadDialog) {

    }

    @Override
    public final void onClick(View v) {

    }

}
