/*
 * Holds one student's figures for the lesson: identity strings, four participation percentages,
 * three average scores, a like count and an overall score. The figure fields use the same names
 * and types as ClassRateInfo, with the student's sex, name and id in place of performanceId. A
 * float field left unset stays 0.0f.
 */
package com.evtatra.mobilestudent.bean;

/**
 * 学生本节课的课堂表现（getStuClassMark）
 */
public class StudentClassMarkBean {
    /**
     * A string code, so compare it with equals against "1" or "2".
     */
    private String studentSex;// 1：男 2：女
    private String studentName;
    private String studentId;
    private float interPercent;
    private float resourcePercent;
    private float raiseHandPercent;
    private float signPercent;
    private float interAvgScore;
    private float resourceAvgScore;
    private float qusetionAvgScore;
    private int giveFabulousCount;
    private float score;// 0～10

    public String getStudentSex() {
        return studentSex;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentId() {
        return studentId;
    }

    public float getInterPercent() {
        return interPercent;
    }

    public float getResourcePercent() {
        return resourcePercent;
    }

    public float getRaiseHandPercent() {
        return raiseHandPercent;
    }

    public float getSignPercent() {
        return signPercent;
    }

    public float getInterAvgScore() {
        return interAvgScore;
    }

    public float getResourceAvgScore() {
        return resourceAvgScore;
    }

    public float getQusetionAvgScore() {
        return qusetionAvgScore;
    }

    public int getGiveFabulousCount() {
        return giveFabulousCount;
    }

    public float getScore() {
        return score;
    }
}
