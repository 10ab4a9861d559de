package com.zenvoza.usdk.plugin;

import android.content.Context;
import android.content.res.Configuration;

import com.zenvoza.usdk.bridge.ISDKApplication;
import com.beltato.supersdk.api.KPSuperSDK;

/**
 * Forwards the host Application's lifecycle calls to KPSuperSDK. The plugin string is ignored.
 */
public class FengWo2ApplicationPlugin implements ISDKApplication {

	@Override
	public void onApplicationPluginCreate(String appPluginString) {
	}

	@Override
	public void onProxyAttachBaseContext(Context base) {
		KPSuperSDK.onProxyAttachBaseContext(base);
	}

	@Override
	public void onProxyConfigurationChanged(Configuration config) {
		KPSuperSDK.onProxyConfigurationChanged(config);
	}

	@Override
	public void onProxyCreate() {
		KPSuperSDK.onProxyCreate();
	}
}
