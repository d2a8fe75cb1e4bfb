/*
 * Carries one student's sign record: its own identifiers, the course and time slot it belongs to,
 * a status string, the sign time, the bounds of the sign window and a few per-record tallies.
 * Every time value is a String, so any parsing, or any comparison of signTime against the window,
 * happens outside this class. It is the element type of QueryStuOnceDetailsBean.detailsList and
 * implements Serializable, so nested records can be serialized along with that summary.
 */
package com.evtatra.mobilestudent.signsystem.bean;

import java.io.Serializable;

public class QueryStuOnceSignInfoBean implements Serializable{
	/**
	 * Nothing in this class sets the value, so it holds whatever time the producer of the record
	 * supplied, in that producer's text format.
	 */
	private String currentSignTime;// 当前系统时间
	/**
	 * The start and end bounds are separate Strings, and nothing checks that the start comes
	 * before the end; both stay null until set.
	 */
	private String enableSignTimeStart;
	private String enableSignTimeEnd;
	private String courseId;
	private String courseTimeId;
	private String createTime;
	/**
	 * The ints default to 0, so an unset tally cannot be told apart from a real zero.
	 */
	private int latedCount;
	private int leaveEarlyCount;
	private String msgId;
	private String orgId;
	private String signId;
	/**
	 * No set of allowed values is defined or checked here, so a caller comparing statuses must
	 * match the producer's exact strings.
	 */
	private String signStatus;
	private String signTime;
	private String termId;
	private int truancyCount;
	private String userId;

	public String getCurrentSignTime() {
		return currentSignTime;
	}

	public void setCurrentSignTime(String currentSignTime) {
		this.currentSignTime = currentSignTime;
	}

	public String getEnableSignTimeStart() {
		return enableSignTimeStart;
	}

	public void setEnableSignTimeStart(String enableSignTimeStart) {
		this.enableSignTimeStart = enableSignTimeStart;
	}

	public String getEnableSignTimeEnd() {
		return enableSignTimeEnd;
	}

	public void setEnableSignTimeEnd(String enableSignTimeEnd) {
		this.enableSignTimeEnd = enableSignTimeEnd;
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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getLatedCount() {
		return latedCount;
	}

	public void setLatedCount(int latedCount) {
		this.latedCount = latedCount;
	}

	public int getLeaveEarlyCount() {
		return leaveEarlyCount;
	}

	public void setLeaveEarlyCount(int leaveEarlyCount) {
		this.leaveEarlyCount = leaveEarlyCount;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getSignId() {
		return signId;
	}

	public void setSignId(String signId) {
		this.signId = signId;
	}

	public String getSignStatus() {
		return signStatus;
	}

	public void setSignStatus(String signStatus) {
		this.signStatus = signStatus;
	}

	public String getSignTime() {
		return signTime;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

	public String getTermId() {
		return termId;
	}

	public void setTermId(String termId) {
		this.termId = termId;
	}

	public int getTruancyCount() {
		return truancyCount;
	}

	public void setTruancyCount(int truancyCount) {
		this.truancyCount = truancyCount;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
