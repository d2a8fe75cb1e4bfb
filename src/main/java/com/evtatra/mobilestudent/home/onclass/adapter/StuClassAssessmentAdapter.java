/*
 * Lists CourseListBean items in a RecyclerView for a student's class assessment, inflating one
 * item_stu_class_assessment row per holder. onBindView sets no content, so each row shows only
 * what the layout itself defines.
 */
package com.evtatra.mobilestudent.home.onclass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

/**
 * 学生课堂评价列表适配器
 */
public class StuClassAssessmentAdapter extends MyRecyclerViewAdapter<CourseListBean> {
    public StuClassAssessmentAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The row is inflated against getRecyclerView() without being attached, which leaves the
        // attaching to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_stu_class_assessment, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        private final View root;

        @Override
        public void onBindView(int position) {
        }

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }
    }
}
