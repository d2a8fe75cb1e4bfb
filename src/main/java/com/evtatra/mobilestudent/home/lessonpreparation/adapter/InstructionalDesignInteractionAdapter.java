/*
 * Lists the interactions of a teaching design. Each row prefixes the name with a bracketed type
 * label from typeName and shows a delete or disable action chosen by the sent flag.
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
import com.evtatra.mobilestudent.work.bean.InteractionBean;

/**
 * 教学设计中的互动列表：名称及操作按钮（未发送的可删除，已发送的可停用）
 */
public class InstructionalDesignInteractionAdapter extends MyRecyclerViewAdapter<InteractionBean> {

    public InstructionalDesignInteractionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_instructional_design_interaction, getRecyclerView(), false));
    }

    /**
     * 互动类型 1：讨论 2：答疑 3：任务 4：脑暴
     */
    private static String typeName(String typeId) {
        // Compared as strings, so the id must be exactly "1" to "4"; null, "5" or " 2" fall
        // through to an empty prefix.
        if ("1".equals(typeId)) {
            return "【讨论】";
        } else if ("2".equals(typeId)) {
            return "【答疑】";
        } else if ("3".equals(typeId)) {
            return "【任务】";
        } else if ("4".equals(typeId)) {
            return "【脑暴】";
        }
        return "";
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_interaction_name)
        TextView tvName;
        @BindView(R.id.tv_deal_with_interaction)
        TextView tvDealWith;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(int position) {
            InteractionBean bean = getItem(position);
            // Type "3" with name 小组任务 shows 【任务】小组任务, while an unknown type shows just 小组任务.
            tvName.setText(typeName(bean.getInteractionTypeId()) + bean.getInteractionName());
            // 0 gives 删除; any other value gives 停用.
            tvDealWith.setText(bean.getWhetherSend() == 0 ? "删除" : "停用");
        }
    }
}
