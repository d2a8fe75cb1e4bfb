/*
 * ListView adapter that always reports zero rows; the grouping and group-member adapters inherit
 * this behavior unchanged.
 */
package com.evtatra.mobilestudent.home.onclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 班级学生列表（ListView）。接口中没有提供该数据的请求，调用方也不传入数据，列表为空
 */
public class ClassStudentAdapter extends BaseAdapter {

    private final Context mContext;

    public ClassStudentAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // With a count of 0, the ListView never asks for items or views.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns the recycled view, or a blank View when none is offered.
        return convertView != null ? convertView : new View(mContext);
    }
}
