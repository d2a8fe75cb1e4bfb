/*
 * Shows CourseListBean rows from item_send_homework_list. Each row holder reads its item by
 * position and shows or hides the group icon based on the course info string.
 */
package com.evtatra.mobilestudent.home.homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

public class SendHomeworkAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public SendHomeworkAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Layout params come from getRecyclerView() rather than the parent argument. attachToRoot
        // is false because the RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_send_homework_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.iv_class_group)
        ImageView ivClassGroup;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            CourseListBean courseListBean = getItem(position);
            // Only "个人" hides the icon and only "小组" shows it. Any other value leaves the
            // visibility the recycled holder already had, and a null string throws
            // NullPointerException at the switch.
            switch (courseListBean.getCourseInfo()) {
                case "个人":
                    ivClassGroup.setVisibility(View.GONE);
                    break;
                case "小组":
                    ivClassGroup.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
