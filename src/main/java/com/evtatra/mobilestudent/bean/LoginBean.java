/*
 * Mirrors the login reply as nested beans. The top level carries code, msg and a DataBean, and
 * DataBean holds the token and a UserBean. UserBean holds the identity fields and a TermBean with
 * the term id and its number of weeks. The term is reached through getData().getUser().getTerm(),
 * and any link in that chain may be null if that part was never filled. The nested classes are
 * static, so each can be built without an outer LoginBean.
 */
package com.evtatra.mobilestudent.bean;

/**
 * login 的返回：token 和用户信息（含当前学期）
 */
public class LoginBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private UserBean user;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }
    }

    public static class UserBean {
        private String userId;
        private String userName;
        private String schoolName;
        private String sex;
        private TermBean term;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getSex() {
            return sex;
        }

        public TermBean getTerm() {
            return term;
        }
    }

    public static class TermBean {
        private String termId;
        /**
         * Number of weeks in the term, kept as an int; it is 0 when unset.
         */
        private int termWeeks;

        public String getTermId() {
            return termId;
        }

        public int getTermWeeks() {
            return termWeeks;
        }
    }
}
