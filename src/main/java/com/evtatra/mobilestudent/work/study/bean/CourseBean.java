/*
 * A course of the student, with ids and display names as strings behind read-only getters. It is
 * Serializable so StudyResourceActivity can receive it through the Intent extra "bean" and take
 * its course and teacher ids from it.
 */
package com.evtatra.mobilestudent.work.study.bean;

import java.io.Serializable;

/**
 * 学生本学期的课程（selectStudertTeachTask 的一项）
 */
public class CourseBean implements Serializable {
    private String courseId;
    private String courseName;
    private String courseCode;
    private String className;
    private String teacherId;
    private String teacherName;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getClassName() {
        return className;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
