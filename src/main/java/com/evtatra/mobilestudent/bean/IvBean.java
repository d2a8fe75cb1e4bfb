/*
 * Pairs an image view's id with its status string; ivStatus holds the codes as text, so compare it
 * with equals against "1" or "0".
 */
package com.evtatra.mobilestudent.bean;

/**
 * 留言中插入的图片：控件 id 和状态（1 显示，0 已删除）
 */
public class IvBean {
    private int ivId;
    private String ivStatus;

    public int getIvId() {
        return ivId;
    }

    public void setIvId(int ivId) {
        this.ivId = ivId;
    }

    public String getIvStatus() {
        return ivStatus;
    }

    public void setIvStatus(String ivStatus) {
        this.ivStatus = ivStatus;
    }
}
