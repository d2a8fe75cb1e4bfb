package com.evtatra.mobilestudent.signsystem.bean;

import java.util.List;

/**
 * Describes one entry in a class's sign list along with the course-level summary around it. The
 * fields hold identifiers tying together class, course, time slot, teacher, attendance table and
 * sign table, plus display texts, integer tallies and a nested list of CourseSignInfoBean details.
 * Each accessor is a plain field read or write with no derivation, so counts and status strings
 * stay exactly as supplied. Unlike the two Query beans, it has no attendance-rate field and does
 * not implement Serializable. StudentSignListModelDataBean holds a list of these in its msgList.
 */
public class StudentSignListBean {
    private String classId;//班级的ID , 表示老师的发起的课程是哪个班级的
    private String courseId;//课程id
    private String courseTimeId;//课程的时间段ID
    private String courseTimeStatus ; // 课程时间段状态
    private String teacherId;//老师Id , 表示 是那个老师的课程
    /**
     * timeIndex reads 0 until set, and any int, including a negative one, is accepted.
     */
    private int timeIndex;
    private String className;//班级名称
    /**
     * This count is a String while StudentSignListModelDataBean.count is an int, so copying
     * between them needs a conversion such as Integer.parseInt. That call throws
     * NumberFormatException for null or non-numeric text.
     */
    private String count;//签到的条数(点名的总人数)
    /**
     * No allowed values are defined or enforced for this status, so any text, or null, is stored
     * as given.
     */
    private String signStatus;//签到状态
    private String designId; //考勤表的主键
    private String signId;// 签到表的主键
    private String signInfo; //签到的内容
    private String courseCode;//课程编号
    private String courseDistrict;//上课地点
    private String courseName;//课程名称
    private String courseTime;//上课时间段
    /**
     * Like the other int tallies below, this starts at 0, so an unset count looks the same as a
     * count of zero.
     */
    private int latedCount; //迟到数
    private int launchCount; //点名次数
    private int leaveCount; //请假的人数
    private int leaveEarlyCount;//早退的人数
    private int maxSignCount; //签到次数
    private int signedCount;//实到数
    private String teacherName;//教师名字
    /**
     * The tallies are not cross-checked: totalCount 40 with signedCount 35 and unSignedCount 10 is
     * kept unchanged, even though 35 + 10 exceeds 40.
     */
    private int totalCount;//总人数(学生总数)
    private int truancyCount;//旷课数
    private int unSignedCount;//未到数
    /**
     * Stays null until setDetailsList is called, so code that iterates getDetailsList on a fresh
     * instance would hit a NullPointerException.
     */
    private List<CourseSignInfoBean> detailsList; //点名详情的集合

    public String getClassId() {
        return classId;
    }

    /**
     * Like every setter in this class, this one assigns directly with no null or format check.
     */
    public void setClassId(String classId) {
        this.classId = classId;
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

    public String getCourseTimeStatus() {
        return courseTimeStatus;
    }

    public void setCourseTimeStatus(String courseTimeStatus) {
        this.courseTimeStatus = courseTimeStatus;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public int getTimeIndex() {
        return timeIndex;
    }

    public void setTimeIndex(int timeIndex) {
        this.timeIndex = timeIndex;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getDesignId() {
        return designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseDistrict() {
        return courseDistrict;
    }

    public void setCourseDistrict(String courseDistrict) {
        this.courseDistrict = courseDistrict;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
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

    public int getSignedCount() {
        return signedCount;
    }

    public void setSignedCount(int signedCount) {
        this.signedCount = signedCount;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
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

    public List<CourseSignInfoBean> getDetailsList() {
        return detailsList;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so edits made to that list
     * afterwards are visible through getDetailsList.
     */
    public void setDetailsList(List<CourseSignInfoBean> detailsList) {
        this.detailsList = detailsList;
    }
}
