/*
 * Holds a session's status code and its start and end times, all as strings. The times arrive
 * unparsed, so callers must parse them themselves.
 */
package com.evtatra.mobilestudent.bean;

/**
 * 课程场次状态（queryCourseTimeStatus）
 */
public class ChangeClassStatusBean {
    private String courseStatus;// 0：上课中 1：未上课/已下课
    private String startTime;// yyyy-MM-dd HH:mm:ss
    private String endTime;// yyyy-MM-dd HH:mm:ss

    public String getCourseStatus() {
        return courseStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
