/*
 * Lists CourseListBean items in a RecyclerView as rows of item_send_interaction_list, each showing
 * a bracketed type label, an optional group icon and the course name. onCreateViewHolder inflates
 * each row. The inner ViewHolder's onBindView takes the item at the position and maps its text
 * fields onto the views.
 */
package com.evtatra.mobilestudent.home.interaction.adapter;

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
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

public class SendInteractionAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public SendInteractionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_send_interaction_list, getRecyclerView(), false);
        return new SendInteractionAdapter.ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;

        @BindView(R.id.tv_interaction_type)
        TextView tvInteractionType;
        @BindView(R.id.iv_class_group)
        ImageView ivClassGroup;
        @BindView(R.id.tv_intertion_name)
        TextView tvIntertionName;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {

            CourseListBean courseListBean = getItem(position);

            String courseInfo = courseListBean.getCourseInfo();
            // A switch on a String calls its hashCode, so a null courseInfo throws
            // NullPointerException. A value such as "讨论" shows "[讨论]", and a value matching no
            // case leaves the label as the recycled row last had it.
            switch (courseInfo) {
                case "讨论":
                    tvInteractionType.setText("[" + "讨论" + "]");
                    break;
                case "答疑":
                    tvInteractionType.setText("[" + "答疑" + "]");
                    break;
                case "任务":
                    tvInteractionType.setText("[" + "任务" + "]");
                    break;
                case "头脑":
                    tvInteractionType.setText("[" + "头脑" + "]");
                    break;
            }

            String courseStatus = courseListBean.getCourseStatus();
            // "个人" hides the icon with GONE so it takes no space, and "小组" shows it. Other values
            // keep the icon's previous visibility, and a null courseStatus throws just as a null
            // courseInfo does.
            switch (courseStatus) {
                case "个人":
                    ivClassGroup.setVisibility(View.GONE);
                    break;
                case "小组":
                    ivClassGroup.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            String courseName = courseListBean.getCourseName();
            tvIntertionName.setText(courseName);
        }
    }
}
