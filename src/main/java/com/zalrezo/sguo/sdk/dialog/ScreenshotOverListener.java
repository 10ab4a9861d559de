/*
 * Completion callback for GlobalScreenshot that ignores the dialog it is given and does nothing
 * when the screenshot finishes.
 */
package com.zalrezo.sguo.sdk.dialog;

import com.zalrezo.sguo.sdk.util.GlobalScreenshot;

final class ScreenshotOverListener implements GlobalScreenshot.OverListener {

    ScreenshotOverListener(RegisterSuccessDialog registerSuccessDialog) {
    }

    @Override
    public void onOver() {
    }
};
