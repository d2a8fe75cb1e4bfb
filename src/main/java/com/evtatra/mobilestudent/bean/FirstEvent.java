/*
 * Two-string event; both values are fixed in the constructor, can only be read afterwards, and
 * either may be null.
 */
package com.evtatra.mobilestudent.bean;

/**
 * EventBus 事件：msg 和 msgType 两段文字，收发双方各自约定含义
 */
public class FirstEvent {
    private String msg;
    private String msgType;

    public FirstEvent(String msg, String msgType) {
        this.msg = msg;
        this.msgType = msgType;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgType() {
        return msgType;
    }
}
