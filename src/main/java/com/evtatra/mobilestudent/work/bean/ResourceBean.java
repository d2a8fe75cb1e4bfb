/*
 * Holds a library resource read through getters: its resourceId, a separate sdResourceId, a name,
 * a creation time kept as a string and an int whetherSend; it has no setters.
 */
package com.evtatra.mobilestudent.work.bean;

/**
 * 资源库里的资源
 */
public class ResourceBean {
    private String resourceId;
    private String sdResourceId;
    private String resourceName;
    private String createTime;
    private int whetherSend;

    public String getResourceId() {
        return resourceId;
    }

    public String getSdResourceId() {
        return sdResourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getWhetherSend() {
        return whetherSend;
    }
}
