package com.evtatra.mobilestudent.signsystem.bean;

/**
 * 一次签到中某个学生的信息（目前只用作分组成员列表的占位数据）
 */
public class OnceSignInfoBean {
}
