/*
 * RecyclerView adapter built on the shared list adapter; each bound row shows a homework name and
 * an action label chosen from its sent flag.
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
import com.evtatra.mobilestudent.work.bean.HomeworkBean;

/**
 * 教学设计中的作业列表：名称及操作按钮（未发送的可删除，已发送的可停用）
 */
public class InstructionalDesignHomeworkAdapter extends MyRecyclerViewAdapter<HomeworkBean> {

    public InstructionalDesignHomeworkAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_instructional_design_homework, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_homework_name)
        TextView tvName;
        @BindView(R.id.tv_deal_with_homework)
        TextView tvDealWith;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(int position) {
            HomeworkBean bean = getItem(position);
            tvName.setText(bean.getHomeworkName());
            // Only 0 gives 删除; 1 or any other value gives 停用. Both branches set the text, so a
            // recycled row never keeps a stale label.
            tvDealWith.setText(bean.getWhetherSend() == 0 ? "删除" : "停用");
        }
    }
}
