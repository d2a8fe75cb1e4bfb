/*
 * Event built from two strings; receivers read it through getType, which returns the constructor's
 * second argument.
 */
package com.evtatra.mobilestudent.bean;

/**
 * EventBus 事件：接收方的类名和事件类型
 */
public class SecondEvent {
    private String className;
    private String type;

    public SecondEvent(String className, String type) {
        this.className = className;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
