/*
 * Pairs a view id with a status string. etStatus is free text and no value is enforced here, so
 * both sides must agree on the codes.
 */
package com.evtatra.mobilestudent.bean;

/**
 * 留言中插入的输入框：控件 id 和状态
 */
public class EtBean {
    private int etId;
    private String etStatus;

    public int getEtId() {
        return etId;
    }

    public void setEtId(int etId) {
        this.etId = etId;
    }

    public String getEtStatus() {
        return etStatus;
    }

    public void setEtStatus(String etStatus) {
        this.etStatus = etStatus;
    }
}
