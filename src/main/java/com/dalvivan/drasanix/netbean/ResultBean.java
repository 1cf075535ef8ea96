/*
 * Generic response envelope whose data has type T, so Gson needs the full parameterized type to
 * fill it.
 */
package com.dalvivan.drasanix.netbean;

/**
 * 服务器返回的统一结构 {code, msg, data}
 */
public class ResultBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
