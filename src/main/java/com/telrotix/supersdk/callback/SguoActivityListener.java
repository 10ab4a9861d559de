/*
 * Nine callbacks that mirror Activity lifecycle methods. Seven take the Activity, while
 * onNewIntent and onActivityResult take only the Intent or the result codes, so an implementer
 * that needs the Activity there must keep it from an earlier call.
 */
package com.telrotix.supersdk.callback;

import android.app.Activity;
import android.content.Intent;

/**
 * The game Activity's lifecycle, forwarded to the channel plugin.
 */
public interface SguoActivityListener {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
