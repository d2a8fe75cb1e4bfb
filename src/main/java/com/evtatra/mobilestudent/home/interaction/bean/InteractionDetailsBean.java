/*
 * Read-only holder for an interaction's question plus the student's answer and the teacher's score
 * and comment. It offers getters only, so no code here changes its values after creation.
 */
package com.evtatra.mobilestudent.home.interaction.bean;

/**
 * 互动详情及学生作答、评分信息（queryInteractionDetails / queryStuInteractionCommitAndScoreInfo）
 */
public class InteractionDetailsBean {
    private InteractionQuestionBean question;// 互动题目
    private String interactionName;
    private String interactionAnswer;// 学生作答
    /**
     * A primitive, so a missing score reads as 0.0, the same as a real zero.
     */
    private double score;
    private String commentTime;
    private String commentInfo;// 教师评语
    private String userName;// 评分教师
    /**
     * Stored as text here, while StudentListBean keeps the same gender code as an int.
     */
    private String userSex;// 1：男 2：女

    public InteractionQuestionBean getQuestion() {
        return question;
    }

    public String getInteractionName() {
        return interactionName;
    }

    public String getInteractionAnswer() {
        return interactionAnswer;
    }

    public double getScore() {
        return score;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentInfo() {
        return commentInfo;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }
}
