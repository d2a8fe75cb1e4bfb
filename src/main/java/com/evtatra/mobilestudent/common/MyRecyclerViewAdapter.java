/*
 * Base adapter that holds the list by reference and reports its size as the item count, or 0 while
 * no list is set. setData replaces the list and refreshes every row. ViewHolder binds its views
 * with ButterKnife in its constructor, so a subclass holder has its fields filled as soon as it is
 * created.
 */
package com.evtatra.mobilestudent.common;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.hjq.base.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目中 RecyclerView 适配器的基类，持有数据列表
 */
public abstract class MyRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<MyRecyclerViewAdapter.ViewHolder> {

    private List<T> mDataSet;

    public MyRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public void setData(List<T> data) {
        // Keeps the caller's list itself, so later changes to that list show only after another
        // notify call.
        mDataSet = data;
        notifyDataSetChanged();
    }

    @Nullable
    public List<T> getData() {
        return mDataSet;
    }

    public T getItem(int position) {
        // Needs setData first and a position with 0 <= position < getItemCount().
        return mDataSet.get(position);
    }

    /**
     * 条目的 ViewHolder，构造时用 ButterKnife 绑定条目中的控件
     */
    public abstract class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
