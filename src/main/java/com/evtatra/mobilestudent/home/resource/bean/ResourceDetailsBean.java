/*
 * Holds a single resource's name, media kind, address and file name.
 */
package com.evtatra.mobilestudent.home.resource.bean;

/**
 * 资源详情（getSelectResource）
 */
public class ResourceDetailsBean {
    private String resourceName;
    /**
     * The kind is held as a String, so checks compare against "1" to "5" as text, not as numbers.
     */
    private String mediaId;// 1：视频/音频 2：PPT 3：文档 4：图片 5：其他
    /**
     * The address is relative; per the note, Common.nWebSite is put in front of it before use.
     */
    private String resourceUrl;// 相对地址，前面拼 Common.nWebSite
    private String fileName;

    public String getResourceName() {
        return resourceName;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * fileName is the only field with a setter, so callers can fill it in after parsing.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
