/*
 * Wraps the leave type names as a single list of strings.
 */
package com.evtatra.mobilestudent.work.leavemanagement.bean;

import java.util.List;

/**
 * 请假类型列表
 */
public class LeaveTypeBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
