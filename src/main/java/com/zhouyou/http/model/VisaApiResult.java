package com.zhouyou.http.model;

/**
 * Envelope of the visa API's replies: {"code": 200, "msg": "...", "data": {...}}. Code 200 carries
 * the data; any other code is a failure whose code and msg reach the screen's onError.
 */
public class VisaApiResult<T> extends ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    @Override
    public boolean isOk() {
        return code == 200;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public T getData() {
        return data;
    }
}
