/*
 * Mutable holder for one discussion message; DayiChatMsgAdapter shows its content, name and time
 * and uses userRole to pick the left or right bubble.
 */
package com.evtatra.mobilestudent.home.interaction.model;

/**
 * 答疑讨论的一条消息，userRole 为 "T"（老师）或 "S"（学生）
 */
public class DayiMessageModel {
    private String dateTime;
    private String userName;
    /**
     * Not displayed: the adapter draws a local default avatar instead.
     */
    private String userPhoto;// 头像地址
    private String content;
    /**
     * Compared with "T" by exact match, so "t" lands on the student side.
     */
    private String userRole;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
