/*
 * Wraps the getSignRange reply. getData returns null when the reply has no data object.
 */
package com.evtatra.mobilestudent.signsystem.bean;

/**
 * getSignRange 的返回
 */
public class SignRangeModel {
    private SignRangeBean data;

    public SignRangeBean getData() {
        return data;
    }
}
