/*
 * Event carrying a message, an optional type string and an int. The four constructors each set a
 * different subset, leaving msgType null and time 0 when they are not given.
 */
package com.evtatra.mobilestudent.bean;

/**
 * EventBus 事件：消息、消息类型（或附带的文字）和一个整数（剩余秒数、位置等）
 */
public class MessageEvent {
    private String msg;
    private String msgType;
    /**
     * Public with no getter, so receivers read event.time directly; 0 means either that it was not
     * set or that the value is really zero.
     */
    public int time;

    public MessageEvent(String msg) {
        this.msg = msg;
    }

    public MessageEvent(String msg, int time) {
        this.msg = msg;
        this.time = time;
    }

    public MessageEvent(String msg, String msgType) {
        this.msg = msg;
        this.msgType = msgType;
    }

    public MessageEvent(String msg, String msgType, int time) {
        this.msg = msg;
        this.msgType = msgType;
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgType() {
        return msgType;
    }
}
