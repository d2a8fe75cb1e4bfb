/*
 * Shows CourseListBean items as rows of a RecyclerView, using one item_student_assessment_list
 * layout per holder, with its rlEvaluateDetail layout bound by ButterKnife. The holder's
 * onBindView looks up the item for its position through the base adapter's getItem.
 */
package com.evtatra.mobilestudent.home.onclass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

/**
 * 学生评分适配器
 */
public class StudentAssessmentAdapter extends MyRecyclerViewAdapter<CourseListBean> {
    public StudentAssessmentAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false, since the RecyclerView adds the row itself; the parent is only
        // used for the row's layout params.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_student_assessment_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.rl_evaluate_detail)
        RelativeLayout rlEvaluateDetail;

        private final View root;

        @Override
        public void onBindView(int position) {
            CourseListBean item = getItem(position);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }
    }
}
