package com.telrotix.supersdk.model.response;

/**
 * The envelope of every server reply, of both SDKs: a result code and message, the data (often
 * DES-encoded, then the type T it decodes to), and the sign with its key index r.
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
