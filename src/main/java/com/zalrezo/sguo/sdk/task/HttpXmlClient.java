/*
 * Posts a string map with HttpUtils and parses the XML reply into a map that getParsedResult
 * returns. Any exception is logged, not thrown.
 */
package com.zalrezo.sguo.sdk.task;

import com.welrovan.pay.utils.HttpUtils;
import com.welrovan.pay.utils.XmlUtils;
import com.zalrezo.sguo.sdk.util.LogUtil;

import java.util.Map;

public final class HttpXmlClient {
	private Map<String, String> parsedResult;
	private String responseMsg;

	public final void post(String url, Map<String, String> params) {
		// A null map returns at once and keeps the previous post's result.
		if (params == null) {
			return;
		}
		// A failed post or parse leaves getParsedResult null, not the last post's result.
		responseMsg = null;
		parsedResult = null;
		try {
			String resultXmlStr = HttpUtils.httpPost(url, params);
			responseMsg = resultXmlStr;
			parsedResult = XmlUtils.parse(resultXmlStr);
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
	}

	public final Map<String, String> getParsedResult() {
		return this.parsedResult;
	}
}
