/*
 * Holds a homework's question list. The getter and setter pair lets either parser fill
 * qtQuestionVos, which stays null if the field was never set.
 */
package com.evtatra.mobilestudent.home.homework.bean;

import java.util.List;

/**
 * 作业详情（queryHomeWorkDetail / queryUnGiveMarkHomeWorkDetail），fastjson 与 Gson 都会解析
 */
public class HomeWorkDetailBean {
    private List<QtQuestionVosBean> qtQuestionVos;// 作业题目

    public List<QtQuestionVosBean> getQtQuestionVos() {
        return qtQuestionVos;
    }

    public void setQtQuestionVos(List<QtQuestionVosBean> qtQuestionVos) {
        this.qtQuestionVos = qtQuestionVos;
    }
}
