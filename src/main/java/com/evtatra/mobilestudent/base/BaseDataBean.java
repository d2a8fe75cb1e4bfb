/*
 * Generic reply holding a code, a message and one payload of type T, exposed through getters only.
 */
package com.evtatra.mobilestudent.base;

/**
 * 服务端返回：code、msg 和一个 data 对象
 */
public class BaseDataBean<T> {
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
