/*
 * Holds one student message together with the teacher's score and remark for a resource. It has
 * only getters, so its fields are filled reflectively by a parser.
 */
package com.evtatra.mobilestudent.home.resource.bean;

/**
 * 资源留言及教师评价（resourceDetailComment）
 */
public class CommentBean {
    /**
     * This is an int, so a reply without a rank reads as 0, the Java default.
     */
    private int commentRank;// 教师评分
    private String feedbackInfo;// 学生留言
    /**
     * This is a relative path, so it must be joined to a base address before an image can be
     * loaded from it.
     */
    private String teacherPhoto;// 相对地址
    private String teacherName;
    private String commentTime;
    private String commentInfo;// 教师评语

    public int getCommentRank() {
        return commentRank;
    }

    public String getFeedbackInfo() {
        return feedbackInfo;
    }

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentInfo() {
        return commentInfo;
    }
}
