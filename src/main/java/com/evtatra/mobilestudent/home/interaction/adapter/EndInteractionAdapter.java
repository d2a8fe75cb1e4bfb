/*
 * Lists InteractionBean rows for ended interactions through MyRecyclerViewAdapter, inflating
 * item_end_interaction_list for each row. onBindView fills one row from the item at its position.
 * It sets the name and a reformatted creation time, shows the no-more-data footer only on the last
 * row, and maps the type id to a bracketed label. It also maps the status code to an icon, showing
 * the score only when the status is 3. Row views are reused between positions, so each branch that
 * sets visibility also has a counterpart that resets it. The type and status switches have no
 * default branch.
 */
package com.evtatra.mobilestudent.home.interaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.work.bean.InteractionBean;

/**
 * 已结束 适配器
 */
public class EndInteractionAdapter extends MyRecyclerViewAdapter<InteractionBean> {

    public EndInteractionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(
                R.layout.item_end_interaction_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.tv_interaction_type)
        TextView tvInteractionType;
        @BindView(R.id.tv_interaction_name)
        TextView tvInteractionName;
        @BindView(R.id.iv_class_group)
        ImageView ivClassGroup;
        @BindView(R.id.tv_create_interaction_date)
        TextView tvCreateInteractionDate;
        @BindView(R.id.iv_interaction_status)
        ImageView ivInteractionStatus;
        @BindView(R.id.tv_interaction_score)
        TextView tvInteractionScore;
        @BindView(R.id.rl_no_more_data)
        LinearLayout rlNoMoreData;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            InteractionBean item = getItem(position);
            //练习名称
            tvInteractionName.setText(item.getInteractionName());
            //创建时间
            String createTime = item.getCreateTime();
            //替换时间样式
            createTime = createTime.replace("-", "/");
            //截取时分
            createTime = createTime.substring(0, 16);
            tvCreateInteractionDate.setText(createTime);

            // For a list of 5 items, only position 4 shows the footer. The else branch hides it
            // again when a view that last showed the final row is reused for another position.
            if(position==getData().size()-1){
                rlNoMoreData.setVisibility(View.VISIBLE);
            }else{
                rlNoMoreData.setVisibility(View.GONE);
            }

            // A switch on a String throws a NullPointerException for a null type id. An id other
            // than "1" to "4" leaves the label as the reused view last had it.
            switch (item.getInteractionTypeId()) {
                case "1":
                    tvInteractionType.setText("[习题]");
                    break;
                case "2":
                    tvInteractionType.setText("[答疑讨论]");
                    break;
                case "3":
                    tvInteractionType.setText("[任务]");
                    break;
                case "4":
                    tvInteractionType.setText("[头脑风暴]");
                    break;
            }

            //0：未开始  1：进行中  2:待点评  3：已结束
            switch (item.getStatus()) {
                case 0:
                    ivInteractionStatus.setBackgroundResource(R.mipmap.class_resource001);
                    tvInteractionScore.setVisibility(View.GONE);
                    break;
                case 1:
                    ivInteractionStatus.setBackgroundResource(R.mipmap.class_resource002);
                    tvInteractionScore.setVisibility(View.GONE);
                    break;
                case 2:
                    ivInteractionStatus.setBackgroundResource(R.mipmap.class_resource003);
                    tvInteractionScore.setVisibility(View.GONE);
                    break;
                // A status outside 0 to 3 changes neither the icon nor the score visibility.
                case 3:
                    ivInteractionStatus.setBackgroundResource(R.mipmap.class_resource004);
                    tvInteractionScore.setVisibility(View.VISIBLE);
                    //已经结束
                    tvInteractionScore.setText(item.getScore() + "分");
                    break;
            }
        }

    }
}
