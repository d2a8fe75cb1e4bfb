/*
 * All three fields are strings, including the status and type codes, so compare them with equals.
 * teachQuestionId ties the state to a single question.
 */
package com.evtatra.mobilestudent.bean;

/**
 * 学生举手状态（getStuRaiseHand）
 */
public class RaiseHandBean {
    private String raiseStatus;// 0：未举手 1：已举手
    private String teachQuestionId;// 提问ID
    private String type;// 0：举手 2：抢答

    public String getRaiseStatus() {
        return raiseStatus;
    }

    public String getTeachQuestionId() {
        return teachQuestionId;
    }

    public String getType() {
        return type;
    }
}
