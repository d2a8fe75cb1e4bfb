/*
 * Holds the version check reply: a code and a list of releases, each with a version code, a
 * download link and update notes, all as strings. versionCode has to be parsed to an int before
 * comparing, e.g. "12" against an installed 11 means an update. Reading the latest entry with
 * list.get(0) needs a non-null, non-empty list.
 */
package com.evtatra.mobilestudent.bean;

import java.util.List;

/**
 * 版本检查结果（checkVersion）：list 的第一条为最新版本
 */
public class VersionInfoBean {
    private int code;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String versionCode;// 版本号（整数字符串）
        private String updateUrl;// apk 下载地址
        private String updateInfo;// 更新说明

        public String getVersionCode() {
            return versionCode;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }
    }
}
