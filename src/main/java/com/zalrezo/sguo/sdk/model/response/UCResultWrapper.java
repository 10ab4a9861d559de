/*
 * Generic envelope for UC server replies: an error code, a message and a success flag around a
 * payload of type T.
 */
package com.zalrezo.sguo.sdk.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * UC服务器端返回结果对象
 */
public class UCResultWrapper<T> {
	/**
	 * 返回错误码
	 */
	@JsonProperty
	private Integer ErrorCode;

	/**
	 * 错误说明
	 */
	@JsonProperty
	private String ErrorMessage;

	/**
	 * 成功标记
	 */
	@JsonProperty
	private Boolean Success;
	/**
	 * 服务端数据
	 */
	@JsonProperty
	private T Data;

	/**
	 * Because of type erasure, Jackson can fill Data as type T only when the caller passes the
	 * full generic type, such as through a TypeReference; otherwise Data holds a plain map.
	 */
	public T getData() {
		return Data;
	}

	public Integer getErrorCode() {
		return ErrorCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	/**
	 * The boxed Boolean is null when the key is missing, so unboxing it in a condition would
	 * throw.
	 */
	public Boolean getSuccess() {
		return Success;
	}

	public void setData(T data) {
		Data = data;
	}

	public void setErrorCode(Integer errorCode) {
		ErrorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public void setSuccess(Boolean success) {
		Success = success;
	}
}
