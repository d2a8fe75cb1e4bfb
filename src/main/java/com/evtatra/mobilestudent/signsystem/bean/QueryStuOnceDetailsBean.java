/*
 * Holds one student's attendance summary for a single course time slot: course identity and place,
 * teacher name, integer tallies, an attendance rate held as text, and the list of sign records
 * behind it. Nothing is calculated or validated here, and each getter returns exactly what its
 * setter last stored. Until they are set, the ints read 0 and the Strings and the list read null.
 * It implements Serializable, and so does the element type of detailsList, so a filled instance
 * can go through Java serialization if the list implementation supports it too.
 */
package com.evtatra.mobilestudent.signsystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, the runtime derives one from the class structure, so
 * adding, removing or retyping fields changes the identity of the serialized form.
 */
public class QueryStuOnceDetailsBean implements Serializable{
	private String userId;
	private String courseCode;
	private String courseDistrict;
	private String courseId;
	private String courseName;
	private String courseTime;
	private String courseTimeId;
	/**
	 * The tallies from here down are independent fields and none is checked against another:
	 * signedCount 30, unSignedCount 5 and totalCount 40 are stored as given even though 30 + 5 is
	 * not 40.
	 */
	private int latedCount;
	private int launchCount;
	private int leaveCount;
	private int leaveEarlyCount;
	private int maxSignCount;
	/**
	 * Being a String, the rate is kept in whatever form the supplier used, and no count in this
	 * class is used to fill or recompute it.
	 */
	private String signPercent;// 到课率
	private int signedCount;
	private String teacherName;
	private int totalCount;
	private int truancyCount;
	private int unSignedCount;
	/**
	 * Holds the sign records for this summary, and stays null until setDetailsList is called.
	 */
	private List<QueryStuOnceSignInfoBean> detailsList;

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

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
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

	public String getCourseTimeId() {
		return courseTimeId;
	}

	public void setCourseTimeId(String courseTimeId) {
		this.courseTimeId = courseTimeId;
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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<QueryStuOnceSignInfoBean> getDetailsList() {
		return detailsList;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show
	 * through getDetailsList; null is accepted.
	 */
	public void setDetailsList(List<QueryStuOnceSignInfoBean> detailsList) {
		this.detailsList = detailsList;
	}

}
