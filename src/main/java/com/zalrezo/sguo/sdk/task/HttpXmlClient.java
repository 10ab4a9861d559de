package com.zalrezo.sguo.sdk.task;

import com.welrovan.pay.utils.HttpUtils;
import com.welrovan.pay.utils.XmlUtils;

import java.util.Map;

/**
 * Posts a parameter map and keeps the XML reply, parsed into a map.
 */
public final class HttpXmlClient {
	private Map<String, String> parsedResult;
	private String responseMsg;

	public final void post(String url, Map<String, String> params) {
		// A null map sends nothing and leaves earlier results in place.
		if (params == null) {
			return;
		}
		// On any exception the fields keep what was last assigned, and getParsedResult stays null
		// until a parse succeeds.
		try {
			String resultXmlStr = HttpUtils.httpPost(url, params);
			responseMsg = resultXmlStr;
			parsedResult = XmlUtils.parse(resultXmlStr);
		} catch (Exception e) {
		}
	}

	public final Map<String, String> getParsedResult() {
		return this.parsedResult;
	}
}
