/*
 * Carries one question detail: its own id and the question id, the option index and resource
 * content, an isCheck value, a correctness flag, the student's typed input and chosen value, and
 * lists of files and bitmaps attached to it. It is plain fields with paired getters and setters
 * and has no logic.
 */
package com.evtatra.mobilestudent.home.homework.bean;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 题目明细
 */
public class QuestionDetailsBean {

    private String questionDetailId;// 题目明细ID
    private String questionId;// 题目ID
    private String optionIndex;//选项索引
    private String resourceContent;//题目资源
    /**
     * isCheck starts at 0, like stuChecked, until a setter is called.
     */
    private int isCheck;
    private boolean isCorrect;//是否正确
    private String stuInput;//学生输入结果
    private int stuChecked;//学生选择
    /**
     * Both lists start empty rather than null, so callers can add to them at once. They are
     * package-visible, so same-package code can reach them without the getters.
     */
    List<File> fileList = new ArrayList<>();
    List<Bitmap> bitmapList = new ArrayList<>();

    public List<File> getFileList() {
        return fileList;
    }

    public void setFileList(List<File> fileList) {
        // Stores the caller's list reference as is. Passing null makes getFileList return null,
        // and later changes to the passed list show up here.
        this.fileList = fileList;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }

    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public String getStuInput() {
        return stuInput;
    }

    public void setStuInput(String stuInput) {
        this.stuInput = stuInput;
    }

    public int getStuChecked() {
        return stuChecked;
    }

    public void setStuChecked(int stuChecked) {
        this.stuChecked = stuChecked;
    }

    public String getQuestionDetailId() {
        return questionDetailId;
    }

    public void setQuestionDetailId(String questionDetailId) {
        this.questionDetailId = questionDetailId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOptionIndex() {
        return optionIndex;
    }

    public void setOptionIndex(String optionIndex) {
        this.optionIndex = optionIndex;
    }

    public String getResourceContent() {
        return resourceContent;
    }

    public void setResourceContent(String resourceContent) {
        this.resourceContent = resourceContent;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
