/*
 * count is an int flag, not a running total; fabulousId identifies the like record.
 */
package com.evtatra.mobilestudent.bean;

/**
 * 学生点赞信息（getStuGiveFabulous / stuGiveFabulous）
 */
public class StuGiveFabulousCountBean {
    private int count;// 0：未点赞 1：已点赞
    private String fabulousId;// 点赞ID

    public int getCount() {
        return count;
    }

    public String getFabulousId() {
        return fabulousId;
    }
}
