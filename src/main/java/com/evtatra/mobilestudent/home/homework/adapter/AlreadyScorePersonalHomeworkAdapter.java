/*
 * Supplies rows for a RecyclerView of CourseListBean items. Each row is inflated from
 * item_check_personal_leave_message and wrapped in the inner ViewHolder, whose view fields are
 * filled by its binding class. Binding a row sets a fixed score text on tvGoScore and does not
 * read the item at that position.
 */
package com.evtatra.mobilestudent.home.homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

/**
 * @类的用途：已打分个人作业adapter
 */
public class AlreadyScorePersonalHomeworkAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public AlreadyScorePersonalHomeworkAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the RecyclerView with attachToRoot false gives the row matching layout
        // parameters without adding it to a parent here, because the RecyclerView attaches row
        // views itself.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_check_personal_leave_message, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.tv_leave_message_date)
        TextView tvLeaveMessageDate;
        @BindView(R.id.tv_go_score)
        TextView tvGoScore;
        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            tvGoScore.setText("5.0分");

        }
    }
}
