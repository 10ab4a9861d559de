// Stand-in for the outer host framework's com.zenvoza.usdk.bridge.ISDKApplication (outside code):
// the host's Application forwards these calls to its application plugin.
package com.zenvoza.usdk.bridge;

import android.content.Context;
import android.content.res.Configuration;

public interface ISDKApplication {
	void onApplicationPluginCreate(String appPluginString);

	void onProxyAttachBaseContext(Context base);

	void onProxyConfigurationChanged(Configuration config);

	void onProxyCreate();
}
