/*
 * Holds one homework question as parsed from the server, together with the student's local work on
 * it. The parser fills the plain fields through the setters. Answering screens then keep picked
 * files, their decoded bitmaps, and the answered flag and text on the same object, so that state
 * travels with the question.
 */
package com.evtatra.mobilestudent.home.homework.bean;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 作业中的一道题。服务端字段用 fastjson / Gson 填充（需要 setter），
 * fileList、bitmapList、alreadyAnswer、localAnswer 是本地作答状态。
 */
public class QtQuestionVosBean {
    private String questionId;
    private String typeId;// 0：单选 1：多选 2：有序填空 3：无序填空 4：主观题 6：判断题
    private String questionTrunk;// 题干（HTML）
    private String answer;// 正确答案（HTML）
    /**
     * Kept as text, so callers must parse it themselves: "10.0" parses to 10.0, and an empty or
     * null value needs a check before parsing.
     */
    private String score;// 得分，如 "10.0"，可能为空
    private String stuAnswer;// 学生答案
    /**
     * Splitting on commas gives one entry per image, so "a/1.jpg,a/2.jpg" yields two relative
     * paths.
     */
    private String resourceUri;// 主观题图片，逗号分隔的相对路径
    /**
     * Starts as an empty list, so a question without options reads as empty rather than null,
     * unless a setter stores null.
     */
    private List<QuestionDetailsBean> questionDetails = new ArrayList<>();
    // 本地选择的图片，不参与解析
    private transient List<File> fileList = new ArrayList<>();
    private transient List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Not transient, unlike the two image lists, so Gson and fastjson treat it and localAnswer
     * like the server fields.
     */
    private boolean alreadyAnswer;
    private String localAnswer;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getQuestionTrunk() {
        return questionTrunk;
    }

    public void setQuestionTrunk(String questionTrunk) {
        this.questionTrunk = questionTrunk;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }

    public List<QuestionDetailsBean> getQuestionDetails() {
        return questionDetails;
    }

    public void setQuestionDetails(List<QuestionDetailsBean> questionDetails) {
        this.questionDetails = questionDetails;
    }

    public List<File> getFileList() {
        return fileList;
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }

    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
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
