/*
 * Holds one homework entry, read through getters only. Nothing in the class assigns the fields, so
 * they keep their Java defaults of null and 0 unless something outside sets them, for example
 * through reflection.
 */
package com.evtatra.mobilestudent.work.bean;

/**
 * 作业
 */
public class HomeworkBean {
    private String homeworkId;
    private String homeworkName;
    /**
     * A string code; WorkHomeworkAdapter maps "0" to "3" to icons and shows the score only for
     * "3".
     */
    private String homeworkStatus;
    private String homeworkSendId;
    /**
     * Kept as text and shown in the list with a suffix added.
     */
    private String homeworkScore;
    private String sdHomeworkId;
    private String courseName;
    private String teacherName;
    private String createTime;
    private String sendTime;
    private String endTime;
    private int whetherSend;

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public String getHomeworkStatus() {
        return homeworkStatus;
    }

    public String getHomeworkSendId() {
        return homeworkSendId;
    }

    public String getHomeworkScore() {
        return homeworkScore;
    }

    public String getSdHomeworkId() {
        return sdHomeworkId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getWhetherSend() {
        return whetherSend;
    }
}
