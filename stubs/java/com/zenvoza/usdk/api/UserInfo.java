// Stand-in for the outer host framework's com.zenvoza.usdk.api.UserInfo (outside code): the user
// the plugin reports to the host after the token check (its user id and the host's token).
package com.zenvoza.usdk.api;

public class UserInfo {
	private final String userId;
	private final String token;

	public UserInfo(String userId, String token) {
		this.userId = userId;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "UserInfo{userId=" + userId + ", token=" + token + "}";
	}
}
