/*
 * Holds one row of the student's resource list. It is Serializable so that a whole row can be put
 * into an Intent extra and read back on the next screen. Every field is a String or an int, so the
 * object serializes without extra work.
 */
package com.evtatra.mobilestudent.home.resource.bean;

import java.io.Serializable;

/**
 * 资源列表中的一条（studentSdResources），通过 Intent 的 "bean" 传递
 */
public class ResourceListBean implements Serializable {
    /**
     * Keep this value fixed: if it changes, data serialized by the old class fails to deserialize
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String resourceId;
    private String resourceDetailId;
    private String resourceName;
    /**
     * The media kind is a String here too, so it is compared as text.
     */
    private String mediaId;// 1：视频/音频 2：PPT 3：文档 4：图片 5：其他
    /**
     * sendStatus separates the two list tabs: 0 means in progress, 1 means ended.
     */
    private int sendStatus;// 0：进行中 1：已结束
    /**
     * Only values 2 and 3 have a stated meaning: 2 is messaged and 3 is scored. An unset value
     * reads as 0.
     */
    private int resourceStatus;// 0～3：2 为已留言，3 为已评分
    private String createTime;
    private String courseName;
    private String courseCode;
    private String teacherName;
    /**
     * The sex code is 1 for male and 2 for female. A missing value stays 0, which matches neither.
     */
    private int userSex;// 1：男 2：女

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceDetailId() {
        return resourceDetailId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getMediaId() {
        return mediaId;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public int getResourceStatus() {
        return resourceStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getUserSex() {
        return userSex;
    }
}
