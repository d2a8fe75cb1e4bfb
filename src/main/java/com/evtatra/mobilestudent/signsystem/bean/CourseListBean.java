/*
 * A mutable course-row holder with a getter and a setter for each field, so callers can build rows
 * by hand as placeholder data. The status is kept as free text, not a fixed set of values. Unset
 * fields read as null, 0 or false.
 */
package com.evtatra.mobilestudent.signsystem.bean;

/**
 * 课程列表条目（多处列表用作占位数据）
 */
public class CourseListBean {
    private String courseName;
    private String courseCode;
    private String courseInfo;
    private String courseStatus;
    /**
     * The setters do not enforce any relation among count, maxSignCount and signedCount, so for
     * example signedCount can be set above maxSignCount.
     */
    private int count;
    private int maxSignCount;
    private int signedCount;
    /**
     * changeFlag stays false until setChangeFlag(true) is called.
     */
    private boolean changeFlag;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(String courseInfo) {
        this.courseInfo = courseInfo;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMaxSignCount() {
        return maxSignCount;
    }

    public void setMaxSignCount(int maxSignCount) {
        this.maxSignCount = maxSignCount;
    }

    public int getSignedCount() {
        return signedCount;
    }

    public void setSignedCount(int signedCount) {
        this.signedCount = signedCount;
    }

    public boolean isChangeFlag() {
        return changeFlag;
    }

    public void setChangeFlag(boolean changeFlag) {
        this.changeFlag = changeFlag;
    }
}
