/*
 * Holds one sign-in status as text, read through a single getter.
 */
package com.evtatra.mobilestudent.signsystem.bean;

/**
 * 某节课一次点名的签到状态
 */
public class CourseSignInfoBean {
    private String signStatus;

    public String getSignStatus() {
        return signStatus;
    }
}
