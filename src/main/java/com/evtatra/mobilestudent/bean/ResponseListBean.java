/*
 * One school row in the picker: its name, its code and its list of server details, with setters so
 * a parser can fill it. As IPickerViewData, it supplies schoolName as the row text, so
 * getPickerViewText returns null if the name was never set.
 */
package com.evtatra.mobilestudent.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * 学校列表的一项（fastjson 通过 setter 填充）
 */
public class ResponseListBean implements IPickerViewData {
    private String schoolName;
    private String schoolCode;
    /**
     * One DetailsBean per set of servers. The list may be null or empty, and callers choose which
     * entry to use.
     */
    private List<DetailsBean> details;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    @Override
    public String getPickerViewText() {
        return schoolName;
    }
}
