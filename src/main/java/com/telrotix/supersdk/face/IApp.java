/*
 * Declares hooks that mirror application lifecycle callbacks: creation, configuration change and
 * base-context attachment.
 */
package com.telrotix.supersdk.face;

import android.content.Context;
import android.content.res.Configuration;

public interface IApp {

    public void onProxyCreate();

    public void onProxyConfigurationChanged(Configuration newConfig);

    public void onProxyAttachBaseContext(Context base);

}
