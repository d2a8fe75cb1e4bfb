/*
 * Supplies RecyclerView rows for a list of CourseListBean items on top of MyRecyclerViewAdapter,
 * which holds the items and the context. Each row is inflated from item_job_choose_course and
 * wrapped in the inner ViewHolder, whose onBindView reads the item at its adapter position.
 */
package com.evtatra.mobilestudent.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

public class JobChooseCourseAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public JobChooseCourseAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The recycler view is passed as parent only so the row root gets matching layout params;
        // attachToRoot false leaves adding the row to RecyclerView itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_job_choose_course, getRecyclerView(), false);
        return new JobChooseCourseAdapter.ViewHolder(view);
    }


    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        private final View root;
        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }
        @Override
        public void onBindView(int position) {
            CourseListBean itemValue = getItem(position);
        }
    }
}
