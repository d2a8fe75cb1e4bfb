/*
 * Plain holder for one discussion message; each getter returns its field as last set and each
 * setter overwrites it with no checks, so every String may be null and the int is 0 until set.
 */
package com.evtatra.mobilestudent.home.interaction.bean;

public class Message {

    /**
     * The first five fields describe the message itself; createTime is kept as the String it was
     * given, so no date parsing or format check happens in this class.
     */
    private String discussId;
    private String discusserId;
    /**
     * Being a primitive int, an unset discusserType reads as 0, which a caller cannot tell apart
     * from an explicit 0.
     */
    private int discusserType;
    private String createTime;
    private String discussContent;

    /**
     * These three ids have the same names as the InteractionBean values that
     * EndInteractionFragment passes between screens as intent extras.
     */
    private String detailId;
    private String interactionId;
    private String interactionSendId;

    /**
     * Author display fields, stored as plain Strings; nothing here limits userSex to a fixed set
     * of values.
     */
    private String userName;
    private String userSex;

    public String getDiscussId() {
        return discussId;
    }

    public void setDiscussId(String discussId) {
        this.discussId = discussId;
    }

    public String getDiscusserId() {
        return discusserId;
    }

    public void setDiscusserId(String discusserId) {
        this.discusserId = discusserId;
    }

    public int getDiscusserType() {
        return discusserType;
    }

    public void setDiscusserType(int discusserType) {
        this.discusserType = discusserType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDiscussContent() {
        return discussContent;
    }

    public void setDiscussContent(String discussContent) {
        this.discussContent = discussContent;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public String getInteractionSendId() {
        return interactionSendId;
    }

    public void setInteractionSendId(String interactionSendId) {
        this.interactionSendId = interactionSendId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }
}
