/*
 * One question record; type and questStatus are codes kept as strings, so compare them with equals
 * against values such as "1", while score is a plain int.
 */
package com.evtatra.mobilestudent.bean;

/**
 * 课堂提问记录（getAskQuestionListByCourseTime）
 */
public class AskQuestionListBean {
    private String createTime;// 提问时间
    private String type;// 0：点名提问 1：随机提问 2：抢答提问
    private String questStatus;// 1：待评分 2：已评分
    private int score;// 得分

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public String getQuestStatus() {
        return questStatus;
    }

    public int getScore() {
        return score;
    }
}
