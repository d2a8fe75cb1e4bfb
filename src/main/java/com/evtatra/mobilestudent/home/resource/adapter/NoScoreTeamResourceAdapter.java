/*
 * Adapter that creates CourseListBean rows from the team leave-message layout and leaves each row
 * unchanged when binding. Its two TextView fields get their values from
 * NoScoreTeamResourceAdapter$ViewHolder_ViewBinding, so they are null until that binding is
 * constructed for the row.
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

public class NoScoreTeamResourceAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public NoScoreTeamResourceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        // The row is returned unattached, because attachToRoot is false and RecyclerView adds it
        // itself.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_check_team_leave_message, getRecyclerView(), false));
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

        /**
         * The bind step is empty: position and item data are ignored, and the bound TextViews keep
         * their current text and visibility.
         */
        @Override
        public void onBindView(int position) {
        }
    }
}
