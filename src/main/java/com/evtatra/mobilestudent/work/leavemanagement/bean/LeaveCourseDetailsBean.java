/*
 * Holds one class session affected by a leave, read through getters. Every field is a String,
 * including count and timeIndex, so any numeric use has to parse them first and deal with null,
 * because no code here assigns them.
 */
package com.evtatra.mobilestudent.work.leavemanagement.bean;

/**
 * 请假涉及的一节课
 */
public class LeaveCourseDetailsBean {
    private String courseTime;
    private String timeIndex;
    private String courseName;
    private String courseCode;
    private String teacherName;
    private String className;
    private String count;
    private String courseDistrict;

    public String getCourseTime() {
        return courseTime;
    }

    public String getTimeIndex() {
        return timeIndex;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getClassName() {
        return className;
    }

    public String getCount() {
        return count;
    }

    public String getCourseDistrict() {
        return courseDistrict;
    }
}
