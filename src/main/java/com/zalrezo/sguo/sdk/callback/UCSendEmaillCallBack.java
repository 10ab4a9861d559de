/*
 * The only hook, Success, takes no arguments.
 */
package com.zalrezo.sguo.sdk.callback;

/**
 * 发送邮件成功回调（失败由发送方提示）
 */
public interface UCSendEmaillCallBack {
	public void Success();
}
