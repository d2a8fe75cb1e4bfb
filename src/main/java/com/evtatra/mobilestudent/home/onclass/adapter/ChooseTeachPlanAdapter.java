/*
 * RecyclerView adapter over CourseListBean items for choosing a teaching plan. Each row is
 * inflated from item_choose_teach_plan and styled by its position only, not by its item data.
 */
package com.evtatra.mobilestudent.home.onclass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

/**
 * @desc: 类描述:学生端正在上课教学计划Adapter
 */
public class ChooseTeachPlanAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public ChooseTeachPlanAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the adapter's RecyclerView without attaching, so the RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_choose_teach_plan, getRecyclerView(), false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.rl_choose_teach_plan_up_bg)
        RelativeLayout rlChooseTeachPlanUpBg;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        private final View root;

        public ViewHolder(final View itemView) {
            super(itemView);
            root = itemView;
        }

        /**
         * Position 0 gets the colorButtonPressed background and the class_teaching_set icon; every
         * other position gets bg_about and class_teaching. Both branches set both views, so a
         * recycled row never keeps the first row's look.
         */
        @Override
        public void onBindView(int position) {
            if (position == 0) {
                rlChooseTeachPlanUpBg.setBackgroundColor(getResources().getColor(R.color.colorButtonPressed));
                ivSelect.setBackgroundResource(R.mipmap.class_teaching_set);
            } else {
                rlChooseTeachPlanUpBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
                ivSelect.setBackgroundResource(R.mipmap.class_teaching);
            }
        }
    }

}
