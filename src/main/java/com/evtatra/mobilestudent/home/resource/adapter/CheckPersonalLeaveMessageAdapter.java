/*
 * Adapter that renders CourseListBean items with the personal leave-message layout but hides both
 * the date and the score views on every row. The views reach the holder through
 * CheckPersonalLeaveMessageAdapter$ViewHolder_ViewBinding, so they stay null until that binding
 * has been built for the row.
 */
package com.evtatra.mobilestudent.home.resource.adapter;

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

public class CheckPersonalLeaveMessageAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public CheckPersonalLeaveMessageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        // Passing false for attachToRoot keeps inflate from adding the row to the RecyclerView;
        // the adapter returns it, and RecyclerView attaches it.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_check_personal_leave_message, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        private final View root;
        @BindView(R.id.tv_leave_message_date)
        TextView tvLeaveMessageDate;
        @BindView(R.id.tv_go_score)
        TextView tvGoScore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
        }

        @Override
        public void onBindView(int position) {
            // GONE removes both views from layout, not just from sight. Nothing in this adapter
            // makes them visible again, so a recycled holder also stays hidden.
            tvGoScore.setVisibility(View.GONE);
            tvLeaveMessageDate.setVisibility(View.GONE);
        }
    }
}
