/*
 * Inherits every ClassStudentAdapter method unchanged and adds nothing of its own.
 */
package com.evtatra.mobilestudent.home.onclass.adapter;

import android.content.Context;

/**
 * 课堂分组列表（ListView）。接口中没有提供该数据的请求，调用方也不传入数据，列表为空，与班级学生列表相同
 */
public class OnClassGroupingAdapter extends ClassStudentAdapter {

    public OnClassGroupingAdapter(Context context) {
        super(context);
    }
}
