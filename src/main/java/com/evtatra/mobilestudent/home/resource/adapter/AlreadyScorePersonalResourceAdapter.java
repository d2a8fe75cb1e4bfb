/*
 * Adapter that shows a list of CourseListBean items as rows inflated from the personal
 * leave-message layout, with every row showing the same fixed score text. The holder's TextView
 * fields are assigned by AlreadyScorePersonalResourceAdapter$ViewHolder_ViewBinding, so they stay
 * null until that class's constructor has run on the row view.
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

public class AlreadyScorePersonalResourceAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public AlreadyScorePersonalResourceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned row to its own hierarchy;
        // the parent given to inflate only supplies the row's layout params.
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
            // The text does not depend on position or on the item data, so every bound row reads
            // the same, and tvLeaveMessageDate is left as inflated.
            tvGoScore.setText("5.0分");
        }
    }
}
