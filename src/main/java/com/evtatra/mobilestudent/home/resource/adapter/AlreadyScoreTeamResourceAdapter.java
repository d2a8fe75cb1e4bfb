/*
 * Adapter for CourseListBean rows built from the team leave-message layout; each bound row shows
 * one fixed score string. The holder's fields come from
 * AlreadyScoreTeamResourceAdapter$ViewHolder_ViewBinding, which must have run on the row view
 * before onBindView touches tvGoScore.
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

public class AlreadyScoreTeamResourceAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public AlreadyScoreTeamResourceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        // The row is inflated but not attached, because RecyclerView attaches each holder's view
        // itself when it lays out the list.
        return new AlreadyScoreTeamResourceAdapter.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_check_team_leave_message, getRecyclerView(), false));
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
            // The same literal is written for every position, and the bean at that position is
            // never read.
            tvGoScore.setText("9.0分");
        }
    }
}
