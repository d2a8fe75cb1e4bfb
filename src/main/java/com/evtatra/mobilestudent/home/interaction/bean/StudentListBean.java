/*
 * Read-only student entry with name, account and gender code, exposed through getters only.
 */
package com.evtatra.mobilestudent.home.interaction.bean;

/**
 * 参与答疑的学生（queryStuDiscussDetail）
 */
public class StudentListBean {
    private String userName;
    private String userAccount;
    /**
     * An int, so an absent value reads as 0, which matches neither code.
     */
    private int userSex;// 1：男 2：女

    public String getUserName() {
        return userName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public int getUserSex() {
        return userSex;
    }
}
