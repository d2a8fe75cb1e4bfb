/*
 * Lists the resources of a teaching design, each row showing the resource name and a delete or
 * disable action chosen by its sent flag.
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
import com.evtatra.mobilestudent.work.bean.ResourceBean;

/**
 * 教学设计中的资源列表：名称及操作按钮（未发送的可删除，已发送的可停用）
 */
public class InstructionalDesignResourceAdapter extends MyRecyclerViewAdapter<ResourceBean> {

    public InstructionalDesignResourceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_instructional_design_resource, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_resource_name)
        TextView tvName;
        @BindView(R.id.tv_deal_with_resource)
        TextView tvDealWith;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(int position) {
            ResourceBean bean = getItem(position);
            tvName.setText(bean.getResourceName());
            // Only 0 gives 删除; every other value gives 停用, and both branches overwrite the label
            // left on a recycled row.
            tvDealWith.setText(bean.getWhetherSend() == 0 ? "删除" : "停用");
        }
    }
}
