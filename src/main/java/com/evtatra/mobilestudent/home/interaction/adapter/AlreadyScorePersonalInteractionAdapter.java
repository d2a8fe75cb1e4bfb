/*
 * Lists CourseListBean rows through the shared MyRecyclerViewAdapter base. onCreateViewHolder
 * inflates the item_check_personal_leave_message layout and wraps it in the inner ViewHolder,
 * whose TextView fields are filled by the matching ViewBinding class. onBindView reads the item at
 * the given position and shows its course name in stuname. The score view always gets the fixed
 * text "5.0分", whatever the item holds. The date view is never set here, so it keeps whatever the
 * layout or an earlier bind gave it.
 */
package com.evtatra.mobilestudent.home.interaction.adapter;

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
 * 已评分列表 适配器
 */
public class AlreadyScorePersonalInteractionAdapter extends MyRecyclerViewAdapter<CourseListBean> {


    public AlreadyScorePersonalInteractionAdapter(Context context) {
        super(context);
     }


    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The RecyclerView is passed as the parent with attachToRoot false, so the row gets that
        // parent's layout params without being attached; RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(
                R.layout.item_check_personal_leave_message, getRecyclerView(), false));
    }
    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.tv_leave_message_date)
        TextView tvLeaveMessageDate;
        @BindView(R.id.tv_go_score)
        TextView tvGoScore;
        @BindView(R.id.stuname)
        TextView stuname;
        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;

        }

        @Override
        public void onBindView(int position) {
            CourseListBean item = getItem(position);
            String questionType = item.getCourseName();
            tvGoScore.setText("5.0分");
            stuname.setText(questionType);

        }

    }
}
