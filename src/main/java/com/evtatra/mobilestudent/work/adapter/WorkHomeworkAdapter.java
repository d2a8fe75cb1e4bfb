/*
 * Binds HomeworkBean items into item_work_homework_list rows. The MyRecyclerViewAdapter base class
 * supplies getItem and getContext. The fields of each ViewHolder are bound through ButterKnife
 * annotations, and onBindView fills them for a position, choosing the status icon from
 * homeworkStatus and showing the score only for status 3.
 */
package com.evtatra.mobilestudent.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.work.bean.HomeworkBean;

/**
 * 工作台里发给我的作业：名称、课程和老师、发布时间、状态图标，已批改（状态 3）时显示分数
 */
public class WorkHomeworkAdapter extends MyRecyclerViewAdapter<HomeworkBean> {

    public WorkHomeworkAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves it to the RecyclerView to add the row; parent is
        // given only so the row's layout params are resolved.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_work_homework_list, parent, false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_homework_name)
        TextView tvHomeworkName;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_create_homework_date)
        TextView tvCreateHomeworkDate;
        @BindView(R.id.iv_resource_status)
        ImageView ivResourceStatus;
        @BindView(R.id.tv_homework_score)
        TextView tvHomeworkScore;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(int position) {
            HomeworkBean bean = getItem(position);
            tvHomeworkName.setText(bean.getHomeworkName());
            // When there is no course name the line is blank and the teacher is not shown;
            // otherwise the name and teacher are joined by two spaces, for example A and B give "A
            // B".
            tvCourseName.setText(bean.getCourseName() == null ? "" : bean.getCourseName() + "  " + bean.getTeacherName());
            tvCreateHomeworkDate.setText(bean.getSendTime());
            // Resets to hidden on every bind, because a recycled row may still show the score of
            // an earlier item.
            tvHomeworkScore.setVisibility(View.GONE);
            // A null status becomes an empty string and falls through to default, since switching
            // on a null String would throw.
            String status = bean.getHomeworkStatus() == null ? "" : bean.getHomeworkStatus();
            switch (status) {
                case "0":
                    ivResourceStatus.setBackgroundResource(R.mipmap.class_resource001);
                    break;
                case "1":
                    ivResourceStatus.setBackgroundResource(R.mipmap.class_resource002);
                    break;
                case "2":
                    ivResourceStatus.setBackgroundResource(R.mipmap.class_resource003);
                    break;
                case "3":
                    ivResourceStatus.setBackgroundResource(R.mipmap.class_resource004);
                    tvHomeworkScore.setVisibility(View.VISIBLE);
                    // Appends the 分 suffix to the score string, so "85" shows as 85分.
                    tvHomeworkScore.setText(bean.getHomeworkScore() + "分");
                    break;
                default:
                    // Resource 0 clears the background, so a recycled row drops its old icon.
                    ivResourceStatus.setBackgroundResource(0);
                    break;
            }
        }
    }
}
