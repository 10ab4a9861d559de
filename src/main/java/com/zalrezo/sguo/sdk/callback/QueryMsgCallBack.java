/*
 * Receives the raw ResultWrapper of a message query; there is no failure hook.
 */
package com.zalrezo.sguo.sdk.callback;

import com.telrotix.supersdk.model.response.ResultWrapper;

public interface QueryMsgCallBack {
	public void onQuerySuccess(ResultWrapper result);
}
