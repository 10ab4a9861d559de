/*
 * Plain holder for one help-centre entry, its title and content, set and read through accessors.
 */
package com.zalrezo.sguo.sdk.model.response;

/**
 * 帮助中心的一条问答
 */
public class UserHelpResult {
	private String title;

	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
