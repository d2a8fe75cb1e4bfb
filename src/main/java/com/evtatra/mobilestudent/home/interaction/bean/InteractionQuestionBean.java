/*
 * Question attached to an interaction, using the homework option bean for its options. Its server
 * fields are read-only, and two mutable fields hold what the student has answered so far.
 */
package com.evtatra.mobilestudent.home.interaction.bean;

import com.evtatra.mobilestudent.home.homework.bean.QuestionDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动中的题目；alreadyAnswer、localAnswer 是本地作答状态。
 */
public class InteractionQuestionBean {
    private String questionId;
    private String typeId;// 0：单选 1：多选 2：有序填空 3：无序填空 4：主观题 6：判断题
    private String questionTrunk;// 题干（HTML）
    private String answer;// 正确答案
    /**
     * Empty by default, so question types without options, such as subjective ones, give an empty
     * list instead of null.
     */
    private List<QuestionDetailsBean> questionDetails = new ArrayList<>();
    /**
     * Only this field and localAnswer have setters, so local answer state is the only part code
     * can change.
     */
    private boolean alreadyAnswer;
    private String localAnswer;

    public String getQuestionId() {
        return questionId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getQuestionTrunk() {
        return questionTrunk;
    }

    public String getAnswer() {
        return answer;
    }

    public List<QuestionDetailsBean> getQuestionDetails() {
        return questionDetails;
    }

    public boolean isAlreadyAnswer() {
        return alreadyAnswer;
    }

    public void setAlreadyAnswer(boolean alreadyAnswer) {
        this.alreadyAnswer = alreadyAnswer;
    }

    public String getLocalAnswer() {
        return localAnswer;
    }

    public void setLocalAnswer(String localAnswer) {
        this.localAnswer = localAnswer;
    }
}
