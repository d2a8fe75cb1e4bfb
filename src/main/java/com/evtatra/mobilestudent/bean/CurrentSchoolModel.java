/*
 * Wraps the school list as ResponseListBean entries; getResponseList returns null if the list was
 * never set.
 */
package com.evtatra.mobilestudent.bean;

import java.util.List;

/**
 * getSchoolList 的返回
 */
public class CurrentSchoolModel {
    private List<ResponseListBean> responseList;

    public List<ResponseListBean> getResponseList() {
        return responseList;
    }
}
