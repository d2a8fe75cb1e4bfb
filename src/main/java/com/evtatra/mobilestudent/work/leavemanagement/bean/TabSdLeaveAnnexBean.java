/*
 * Holds one attachment's path string behind a single getter.
 */
package com.evtatra.mobilestudent.work.leavemanagement.bean;

/**
 * 请假附件（图片路径）
 */
public class TabSdLeaveAnnexBean {
    private String annexUri;

    public String getAnnexUri() {
        return annexUri;
    }
}
