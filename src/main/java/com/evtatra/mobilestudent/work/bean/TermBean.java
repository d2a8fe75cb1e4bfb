/*
 * Holds a term id and name; through IPickerViewData, picker wheels label each term with termName.
 */
package com.evtatra.mobilestudent.work.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 学期
 */
public class TermBean implements IPickerViewData {
    private String termId;
    private String termName;

    public String getTermId() {
        return termId;
    }

    public String getTermName() {
        return termName;
    }

    @Override
    public String getPickerViewText() {
        return termName;
    }
}
