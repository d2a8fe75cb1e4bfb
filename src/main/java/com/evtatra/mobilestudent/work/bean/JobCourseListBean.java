/*
 * Holds a course entry with its id, name, term and a count, read through getters; it is
 * Serializable so it can be carried in an Intent or Bundle extra.
 */
package com.evtatra.mobilestudent.work.bean;

import java.io.Serializable;

/**
 * 教师任教的课程
 */
public class JobCourseListBean implements Serializable {
    private String courseId;
    private String courseName;
    private String termId;
    private int count;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTermId() {
        return termId;
    }

    public int getCount() {
        return count;
    }
}
