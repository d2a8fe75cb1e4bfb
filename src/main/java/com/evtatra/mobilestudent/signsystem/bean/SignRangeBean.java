/*
 * Holds the sign-in range in metres as text, so callers must parse it before using it as a number.
 */
package com.evtatra.mobilestudent.signsystem.bean;

/**
 * 签到范围（米）
 */
public class SignRangeBean {
    private String dataValue;

    public String getDataValue() {
        return dataValue;
    }
}
