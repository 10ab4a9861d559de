// Stand-in for the outer host framework's com.zenvoza.usdk.api.IExitGameListener (outside code):
// the game's listener that the plugin calls once the SDK has agreed to exit.
package com.zenvoza.usdk.api;

public interface IExitGameListener {
	void onSdkExit();
}
