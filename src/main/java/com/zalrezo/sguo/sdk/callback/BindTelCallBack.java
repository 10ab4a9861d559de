/*
 * Neither outcome carries data; the caller learns only success or failure.
 */
package com.zalrezo.sguo.sdk.callback;

/**
 * 绑定手机回调
 */
public interface BindTelCallBack {
	public void Success();

	public void Failure();
}
