/*
 * Carries one leave record as plain text fields behind read-only getters; no method here assigns a
 * field, so every value comes from whatever fills the object. Durations such as leaveSpan and
 * courseLeaveSpan are kept as strings, not numbers.
 */
package com.evtatra.mobilestudent.work.leavemanagement.bean;

import java.util.List;

/**
 * 一条请假记录（草稿读 startDate/endDate，详情页读 startTime/endTime）
 */
public class LeaveDetailsBean {
    private String leaveId;
    private String leaveTypeName;
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private String leaveSpan;
    private String courseLeaveSpan;
    private String leaveReason;
    private String leaveStatus;
    /**
     * Nothing here defaults this to an empty list, so it stays null unless the code filling the
     * object assigns it.
     */
    private List<TabSdLeaveAnnexBean> tabSdLeaveAnnex;

    public String getLeaveId() {
        return leaveId;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLeaveSpan() {
        return leaveSpan;
    }

    public String getCourseLeaveSpan() {
        return courseLeaveSpan;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public String getLeaveStatus() {
        return leaveStatus;
    }

    public List<TabSdLeaveAnnexBean> getTabSdLeaveAnnex() {
        return tabSdLeaveAnnex;
    }
}
