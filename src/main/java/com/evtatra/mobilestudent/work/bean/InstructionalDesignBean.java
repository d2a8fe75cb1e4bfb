/*
 * Holds an instructional design record read through getters. It is Serializable so it can be
 * placed in an Intent or Bundle extra, and implements IPickerViewData so a picker wheel can label
 * it.
 */
package com.evtatra.mobilestudent.work.bean;

import java.io.Serializable;
import com.contrarywind.interfaces.IPickerViewData;

/**
 * 教学设计
 */
public class InstructionalDesignBean implements Serializable, IPickerViewData {
    private String designId;
    private String designName;
    private String createTime;
    private int designStatus;
    private int designCanDel;
    private String courseId;
    private String termId;
    private String sdPlanId;

    public String getDesignId() {
        return designId;
    }

    public String getDesignName() {
        return designName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDesignStatus() {
        return designStatus;
    }

    public int getDesignCanDel() {
        return designCanDel;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getTermId() {
        return termId;
    }

    public String getSdPlanId() {
        return sdPlanId;
    }

    /**
     * Picker rows show designName.
     */
    @Override
    public String getPickerViewText() {
        return designName;
    }
}
