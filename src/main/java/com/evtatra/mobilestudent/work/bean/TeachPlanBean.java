/*
 * Holds a teaching plan entry read through getters. It shares the sdPlanId field name with
 * InstructionalDesignBean, and both of its statuses are plain ints.
 */
package com.evtatra.mobilestudent.work.bean;

/**
 * 授课计划
 */
public class TeachPlanBean {
    private String sdPlanId;
    private String planInfo;
    private int planStatus;
    private int prepareLessonsStatus;

    public String getSdPlanId() {
        return sdPlanId;
    }

    public String getPlanInfo() {
        return planInfo;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public int getPrepareLessonsStatus() {
        return prepareLessonsStatus;
    }
}
