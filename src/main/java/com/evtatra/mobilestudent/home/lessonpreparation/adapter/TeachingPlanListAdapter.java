/*
 * Binds teaching plans to rows with four action labels. Two status numbers on each plan decide the
 * state text and the labels of the edit and delete buttons, while the design and continue labels
 * never change.
 */
package com.evtatra.mobilestudent.home.lessonpreparation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.work.bean.TeachPlanBean;

/**
 * 授课计划列表：计划内容及四个操作（新建教学设计、编辑/查看、删除/停用/查看设计、继续备课）
 */
public class TeachingPlanListAdapter extends MyRecyclerViewAdapter<TeachPlanBean> {

    public TeachingPlanListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_teaching_plan_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_plan_info)
        TextView tvPlanInfo;
        @BindView(R.id.tv_plan_status)
        TextView tvPlanStatus;
        @BindView(R.id.tv_instructional_design)
        TextView tvInstructionalDesign;
        @BindView(R.id.tv_edit_teach_plan)
        TextView tvEditTeachPlan;
        @BindView(R.id.tv_teach_plan_delete)
        TextView tvTeachPlanDelete;
        @BindView(R.id.tv_continue_lesson_preparation)
        TextView tvContinueLessonPreparation;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(int position) {
            TeachPlanBean bean = getItem(position);
            tvPlanInfo.setText(bean.getPlanInfo());
            // These fixed labels are set on every bind, so rows never depend on layout text.
            tvInstructionalDesign.setText("新建教学设计");
            tvContinueLessonPreparation.setText("继续备课");
            // 与 TeachingPlanListActivity 中的处理一致：停用的计划只能查看，
            // 未备课的计划可删除，备课中/已备课的计划可停用
            if (bean.getPlanStatus() == 0) {
                tvPlanStatus.setText("已停用");
                tvEditTeachPlan.setText("查看计划");
                tvTeachPlanDelete.setText("查看设计");
            } else {
                // Clearing the status matters because rows are recycled; without it, a row reused
                // from a disabled plan would still show 已停用.
                tvPlanStatus.setText("");
                tvEditTeachPlan.setText("编辑");
                // For an active plan, a prepareLessonsStatus of 0 gives 删除, while 1, 2 or any
                // other value gives 停用.
                tvTeachPlanDelete.setText(bean.getPrepareLessonsStatus() == 0 ? "删除" : "停用");
            }
        }
    }
}
