/*
 * Success delivers the UCInfoBindStatusResult; the fault hook carries no details.
 */
package com.zalrezo.sguo.sdk.callback;

import com.zalrezo.sguo.sdk.model.response.UCInfoBindStatusResult;

/**
 * 用户中心绑定信息查询回调
 */
public interface RequestBindingInfoCallBack {
	public void onRequestSuccess(UCInfoBindStatusResult result);

	public void onRequetFault();
}
