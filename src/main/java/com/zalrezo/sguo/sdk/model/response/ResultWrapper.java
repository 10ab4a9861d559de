package com.zalrezo.sguo.sdk.model.response;

/**
 * 服务器返回结果：code、msg、data（多为DES加密的字符串）、签名随机数r与签名sign
 */
public class ResultWrapper<T> {
	private Integer code;

	private String msg;

	private T data;

	private int r;

	private String sign;

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public int getR() {
		return r;
	}

	public void setR(int r) {
		this.r = r;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
