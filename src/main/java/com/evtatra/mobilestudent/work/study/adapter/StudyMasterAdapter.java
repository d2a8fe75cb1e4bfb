/*
 * Fills a RecyclerView with CourseBean rows. onCreateViewHolder inflates item_study_master for
 * every row and wraps it in the inner ViewHolder. Its onBindView copies the course name, code,
 * class name and teacher name of the item at that position into four ButterKnife-bound TextViews.
 * Item storage and getItem come from MyRecyclerViewAdapter.
 */
package com.evtatra.mobilestudent.work.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.work.study.bean.CourseBean;

/**
 * 学习：本学期的课程列表
 */
public class StudyMasterAdapter extends MyRecyclerViewAdapter<CourseBean> {

    public StudyMasterAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout. Inflating with attachToRoot
        // false leaves adding the row to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_study_master, parent, false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_code)
        TextView tvCourseCode;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(int position) {
            // getItem belongs to the outer adapter and is reachable because ViewHolder is a
            // non-static inner class.
            CourseBean bean = getItem(position);
            tvCourseName.setText(bean.getCourseName());
            tvCourseCode.setText(bean.getCourseCode());
            tvClassName.setText(bean.getClassName());
            tvTeacherName.setText(bean.getTeacherName());
        }
    }
}
