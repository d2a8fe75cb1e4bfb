/*
 * Lists the courses of a term for lesson preparation, binding each row's name, id and lesson count
 * from its course bean.
 */
package com.evtatra.mobilestudent.home.lessonpreparation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.work.bean.JobCourseListBean;

/**
 * 备课：学期下的课程列表，每行显示课程名称、课程编号和课时
 */
public class LessonPreparationCourseListAdapter extends MyRecyclerViewAdapter<JobCourseListBean> {

    public LessonPreparationCourseListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_lesson_preparation_course_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_code)
        TextView tvCourseCode;
        @BindView(R.id.tv_class_hour)
        TextView tvClassHour;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(int position) {
            JobCourseListBean bean = getItem(position);
            tvCourseName.setText(bean.getCourseName());
            // The course code row is filled from the course id.
            tvCourseCode.setText(bean.getCourseId());
            // String concatenation appends the unit, so a count of 32 shows 32课时.
            tvClassHour.setText(bean.getCount() + "课时");
        }
    }
}
