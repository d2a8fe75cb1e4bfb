/*
 * Holds a leave summary read through getters: courseLeaveSpan as a string and leaveCourseCount as
 * an int.
 */
package com.evtatra.mobilestudent.work.leavemanagement.bean;

/**
 * 请假时段内的课时数和课程数
 */
public class CourseLeaveSpanBean {
    private String courseLeaveSpan;
    private int leaveCourseCount;

    public String getCourseLeaveSpan() {
        return courseLeaveSpan;
    }

    public int getLeaveCourseCount() {
        return leaveCourseCount;
    }
}
