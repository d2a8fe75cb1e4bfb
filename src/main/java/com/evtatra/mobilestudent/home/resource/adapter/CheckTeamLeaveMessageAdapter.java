/*
 * Adapter that shows CourseListBean items using the team leave-message layout and hides the date
 * and score views in each bound row. Its holder gets both views from
 * CheckTeamLeaveMessageAdapter$ViewHolder_ViewBinding, which has to run on the row view before
 * onBindView, or the visibility calls meet null fields.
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

public class CheckTeamLeaveMessageAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public CheckTeamLeaveMessageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        // The parent only supplies layout params to the inflated row, because attachToRoot is
        // false; RecyclerView adds the view when it places the holder.
        return new CheckTeamLeaveMessageAdapter.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_check_team_leave_message, getRecyclerView(), false));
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
            // Both views are set to GONE on every bind and never set back to VISIBLE here, so
            // every row, new or recycled, shows neither the date nor the score.
            tvGoScore.setVisibility(View.GONE);
            tvLeaveMessageDate.setVisibility(View.GONE);
        }
    }
}
