/*
 * Generic reply envelope holding code, msg and a typed data payload, all read through getters.
 */
package com.welrania.qt.mvp.model.entity;

/**
 * Common reply wrapper; a call succeeded when code is "0".
 */
public class BaseJson<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * The comparison is on strings, so a null code or one like "00" counts as failure.
     */
    public boolean isSuccess() {
        return "0".equals(code);
    }
}
