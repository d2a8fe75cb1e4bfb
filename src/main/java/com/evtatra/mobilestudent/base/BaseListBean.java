/*
 * Same reply shape as BaseDataBean, but data is a List of T; getData returns null when the field
 * was never set.
 */
package com.evtatra.mobilestudent.base;

import java.util.List;

/**
 * 服务端返回：code、msg 和 data 列表
 */
public class BaseListBean<T> {
    private int code;
    private String msg;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
