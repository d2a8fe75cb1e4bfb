/*
 * Holds an immutable value and colour for one ring segment; DiscView sizes each segment as its
 * value over the sum of all values.
 */
package com.evtatra.mobilestudent.widget.discview;

/**
 * 环形图中的一段：数值及其颜色
 */
public class DataItem {
    private final int value;
    private final int color;

    public DataItem(int value, int color) {
        this.value = value;
        this.color = color;
    }

    public int getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
