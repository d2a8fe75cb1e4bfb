/*
 * Wraps one string as a picker row; getPickerViewText returns it exactly as given, null included.
 */
package com.evtatra.mobilestudent.base;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 选择器的一行文字
 */
public class DemoBean implements IPickerViewData {
    private String name;

    public DemoBean(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
