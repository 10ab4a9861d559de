// Stand-in for the outer host framework's com.zenvoza.usdk.api.PayParams (outside code): carries
// the game server's pay data, a JSON string that FengWo2SDKPlugin.pay parses.
package com.zenvoza.usdk.api;

public class PayParams {
	private final String serverPayData;

	public PayParams(String serverPayData) {
		this.serverPayData = serverPayData;
	}

	public String getServerPayData() {
		return serverPayData;
	}
}
