package com.telrotix.supersdk.model.response;

/**
 * The envelope of every server reply: a result code and message, the data (often DES-encoded),
 * and the sign with its key index r.
 */
public class ResultWrapper {

    private int code;

    private String msg;

    private Object data;

    private int r;

    private String sign;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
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
