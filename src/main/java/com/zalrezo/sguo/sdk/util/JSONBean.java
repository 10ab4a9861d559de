package com.zalrezo.sguo.sdk.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * JSON字符串转对象
 */
public class JSONBean {

	/**
	 * TypeReference keeps generic arguments such as List<Foo> that a plain Class argument would
	 * lose.
	 */
	public static <T> T toBean(String json, TypeReference<T> type) {
		return JSON.parseObject(json, type);
	}
}
