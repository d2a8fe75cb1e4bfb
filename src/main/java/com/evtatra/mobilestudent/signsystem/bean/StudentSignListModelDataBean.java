/*
 * Groups the course-level view of a class's signing: course and teacher details, the time slot and
 * its status, a list of StudentSignListBean entries in msgList, summary tallies and an attendance
 * rate held as text. Accessors only read and write fields, so no value is derived from another.
 * Some String fields are initialised to an empty string and others are left null. A fresh instance
 * therefore returns "" for some missing values and null for others, and a check for missing data
 * has to cover both.
 */
package com.evtatra.mobilestudent.signsystem.bean;

import java.util.List;

public class StudentSignListModelDataBean {
    //  课程详情(包括课程的基本信息和签到的人数等等数据的信息)
    private String courseName ="" ; //课程名称
    private String courseCode  ="" ; //课程编号
    /**
     * Unlike courseName, courseCode and the ids around it, this field has no initializer, so it is
     * null on a new instance; the same holds for className, courseTime, designId and signPercent.
     */
    private String courseDistrict ;// 课程上课的地点
    private String teacherId  ="" ; //老师的Id
    private String teacherName ="" ; // 老师的名字
    private String classId ="" ; // 班级Id
    private String className ;// 班级名称
    /**
     * This is an int here but a String in StudentSignListBean, so moving the value between the two
     * needs an explicit conversion; an unset value here reads 0.
     */
    private int count ;// 签到的基础条数
    private String courseId ="" ; // 课程的主键
    private String courseTimeId ="" ; // 课程时间段主键
    private String courseTimeStatus ="" ; //课程时间段状态
    private String courseTime;// 课程的上课时间
    private String designId; // 考勤表的主键
    /**
     * Has no initializer, so getMsgList returns null until setMsgList is called, and iterating it
     * earlier throws NullPointerException.
     */
    private List<StudentSignListBean> msgList;
    private int maxSignCount; //签到次数
    private int launchCount; //点名次数
    /**
     * Nothing computes the rate from the counts: setting signedCount 30 and totalCount 40 leaves
     * signPercent null, not a 75 percent value.
     */
    private String signPercent;// 到课率
    private int signedCount;// 实到数
    /**
     * The int tallies from here down are independent and default to 0, and no check keeps
     * signedCount plus unSignedCount equal to totalCount.
     */
    private int totalCount;//总人数(学生总数)
    private int unSignedCount;//未到数
    private int latedCount; //迟到数
    private int leaveCount; //请假的人数
    private int leaveEarlyCount;//早退的人数
    private int truancyCount;//旷课数

    public String getCourseTimeStatus() {
        return courseTimeStatus;
    }

    /**
     * A setter can replace the "" default with null, so the empty-string defaults only hold until
     * the first assignment.
     */
    public void setCourseTimeStatus(String courseTimeStatus) {
        this.courseTimeStatus = courseTimeStatus;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseTimeId() {
        return courseTimeId;
    }

    public void setCourseTimeId(String courseTimeId) {
        this.courseTimeId = courseTimeId;
    }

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

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCourseDistrict() {
        return courseDistrict;
    }

    public void setCourseDistrict(String courseDistrict) {
        this.courseDistrict = courseDistrict;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public String getDesignId() {
        return designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public int getLatedCount() {
        return latedCount;
    }

    public void setLatedCount(int latedCount) {
        this.latedCount = latedCount;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public int getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(int leaveCount) {
        this.leaveCount = leaveCount;
    }

    public int getLeaveEarlyCount() {
        return leaveEarlyCount;
    }

    public void setLeaveEarlyCount(int leaveEarlyCount) {
        this.leaveEarlyCount = leaveEarlyCount;
    }

    public int getMaxSignCount() {
        return maxSignCount;
    }

    public void setMaxSignCount(int maxSignCount) {
        this.maxSignCount = maxSignCount;
    }

    public String getSignPercent() {
        return signPercent;
    }

    public void setSignPercent(String signPercent) {
        this.signPercent = signPercent;
    }

    public int getSignedCount() {
        return signedCount;
    }

    public void setSignedCount(int signedCount) {
        this.signedCount = signedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTruancyCount() {
        return truancyCount;
    }

    public void setTruancyCount(int truancyCount) {
        this.truancyCount = truancyCount;
    }

    public int getUnSignedCount() {
        return unSignedCount;
    }

    public void setUnSignedCount(int unSignedCount) {
        this.unSignedCount = unSignedCount;
    }

    public List<StudentSignListBean> getMsgList() {
        return msgList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show through
     * getMsgList; passing null brings back the unset state.
     */
    public void setMsgList(List<StudentSignListBean> msgList) {
        this.msgList = msgList;
    }
}
