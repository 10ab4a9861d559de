// Stand-in for the outer host framework's com.zenvoza.usdk.api.GameInfo (outside code): the role
// the game reports through onSubmitGameInfo and exit. getRoldName keeps the host's spelling.
package com.zenvoza.usdk.api;

public class GameInfo {
	private final String serverId;
	private final String serverName;
	private final String roleId;
	private final String roldName;
	private final String roleLevel;

	public GameInfo(String serverId, String serverName, String roleId, String roldName, String roleLevel) {
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roldName = roldName;
		this.roleLevel = roleLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoldName() {
		return roldName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}
}
