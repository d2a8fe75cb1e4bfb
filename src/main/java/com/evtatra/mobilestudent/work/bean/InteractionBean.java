/*
 * Holds a classroom interaction record read through getters only. No code in the class assigns the
 * fields, so strings stay null and ints stay 0 until something outside sets them, for example
 * through reflection. score is kept as a string while status, userSex and whetherSend are ints.
 */
package com.evtatra.mobilestudent.work.bean;

/**
 * 课堂互动
 */
public class InteractionBean {
    private String detailId;
    private int status;
    private String interactionId;
    private String interactionTypeId;
    private String interactionName;
    private String interactionSendId;
    private String courseName;
    private String courseCode;
    private String userName;
    private String createTime;
    private int userSex;
    private String score;
    private int whetherSend;

    public String getDetailId() {
        return detailId;
    }

    public int getStatus() {
        return status;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public String getInteractionTypeId() {
        return interactionTypeId;
    }

    public String getInteractionName() {
        return interactionName;
    }

    public String getInteractionSendId() {
        return interactionSendId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getUserSex() {
        return userSex;
    }

    public String getScore() {
        return score;
    }

    public int getWhetherSend() {
        return whetherSend;
    }
}
