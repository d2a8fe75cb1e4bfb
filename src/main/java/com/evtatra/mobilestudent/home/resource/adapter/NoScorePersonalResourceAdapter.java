/*
 * Adapter that inflates one row from the personal leave-message layout for each CourseListBean and
 * changes nothing in it when binding. The holder's date and score fields are filled by
 * NoScorePersonalResourceAdapter$ViewHolder_ViewBinding, not by code in this class.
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

public class NoScorePersonalResourceAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public NoScorePersonalResourceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        // attachToRoot is false so the inflated row is returned unattached, which RecyclerView
        // requires of a new holder's view.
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

        /**
         * No view is updated, so each row shows the layout's own text, or what a previous bind
         * left on a recycled holder.
         */
        @Override
        public void onBindView(int position) {
        }
    }
}
