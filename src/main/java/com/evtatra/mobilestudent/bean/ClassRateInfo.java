/*
 * Holds a class's evaluation figures: four participation percentages, three average scores, a like
 * count and an overall score, each read through a plain getter. A float field left unset stays
 * 0.0f, so a zero reading does not prove that the value was zero.
 */
package com.evtatra.mobilestudent.bean;

/**
 * 班级课堂评价（getClassRateInfo），百分比为 0～100
 */
public class ClassRateInfo {
    private String performanceId;
    private float interPercent;// 互动参与率
    private float resourcePercent;// 资源查看率
    private float raiseHandPercent;// 举手率
    private float signPercent;// 签到率
    private float interAvgScore;
    private float resourceAvgScore;
    private float qusetionAvgScore;
    /**
     * Count of likes given, kept as an int unlike the float figures around it.
     */
    private int giveFabulousCount;
    private float score;// 0～10

    public String getPerformanceId() {
        return performanceId;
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
