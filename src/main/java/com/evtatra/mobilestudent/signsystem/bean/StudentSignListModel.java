/*
 * Wraps the getStudentSignInfoByDate reply as a status code, a message and a data object. Callers
 * check the code before reading the data.
 */
package com.evtatra.mobilestudent.signsystem.bean;

/**
 * getStudentSignInfoByDate 的返回
 */
public class StudentSignListModel {
    private int code;
    private String msg;
    private StudentSignListModelDataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public StudentSignListModelDataBean getData() {
        return data;
    }
}
