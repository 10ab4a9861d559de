/*
 * Forwards the host application's base-context attach, configuration change and create hooks to
 * the static SGSuperSDK entry points. No state is kept, so the host alone decides the order of
 * these calls.
 */
package com.zenvoza.usdk.plugin;

import android.content.Context;
import android.content.res.Configuration;

import com.zenvoza.usdk.bridge.ISDKApplication;
import com.telrotix.supersdk.api.SGSuperSDK;

/**
 * Forwards the host Application's lifecycle calls to SGSuperSDK. The plugin string is ignored.
 */
public class FengWo2ApplicationPlugin implements ISDKApplication {

	@Override
	public void onApplicationPluginCreate(String appPluginString) {
	}

	@Override
	public void onProxyAttachBaseContext(Context base) {
		SGSuperSDK.onProxyAttachBaseContext(base);
	}

	@Override
	public void onProxyConfigurationChanged(Configuration config) {
		SGSuperSDK.onProxyConfigurationChanged(config);
	}

	@Override
	public void onProxyCreate() {
		SGSuperSDK.onProxyCreate();
	}
}
