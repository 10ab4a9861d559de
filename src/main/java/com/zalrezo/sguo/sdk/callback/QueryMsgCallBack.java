package com.zalrezo.sguo.sdk.callback;

import com.zalrezo.sguo.sdk.model.response.ResultWrapper;

public interface QueryMsgCallBack {
	public void onQuerySuccess(ResultWrapper result);
}
