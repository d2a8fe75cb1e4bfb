/*
 * One row of the leave record list, read through getters only; no method here assigns a field, so
 * every value comes from whatever fills the object.
 */
package com.evtatra.mobilestudent.work.leavemanagement.bean;

/**
 * 请假记录列表的一项
 */
public class LeaveRecordListBean {
    private String leaveId;
    /**
     * userSex is the only non-string field; as an int it reads 0 when never assigned.
     */
    private int userSex;
    private String startDate;
    private String endDate;
    private String createTime;
    private String leaveStatus;
    private String leaveTypeName;

    public String getLeaveId() {
        return leaveId;
    }

    public int getUserSex() {
        return userSex;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLeaveStatus() {
        return leaveStatus;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }
}
