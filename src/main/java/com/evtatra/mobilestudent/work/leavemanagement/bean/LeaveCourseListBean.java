/*
 * Groups leave sessions under a week label. getLeaveList returns the list it holds rather than a
 * copy, and that list is null if it was never set.
 */
package com.evtatra.mobilestudent.work.leavemanagement.bean;

import java.util.List;

/**
 * 请假涉及的课程，按日期分组
 */
public class LeaveCourseListBean {
    private String week;
    private List<LeaveCourseDetailsBean> leaveList;

    public String getWeek() {
        return week;
    }

    public List<LeaveCourseDetailsBean> getLeaveList() {
        return leaveList;
    }
}
