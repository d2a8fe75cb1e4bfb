/*
 * Both fields have getters only; message is a String, so test it with equals, not against an int.
 */
package com.evtatra.mobilestudent.bean;

/**
 * 是否请假（checkIsAskLeave）：message 为 "0" 表示未请假
 */
public class IsLeaveBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
