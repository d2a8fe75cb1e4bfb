/*
 * Lists InteractionBean items in a RecyclerView as item_unsend_interaction_list rows.
 * onCreateViewHolder inflates a row for each holder. The inner ViewHolder's onBindView reads the
 * item at the position and sets its name, shortened creation time, type label, status icon and,
 * for one status, a score. The last row also shows a no-more-data footer.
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

public class UnderWayInteractionAdapter extends MyRecyclerViewAdapter<InteractionBean> {

    public UnderWayInteractionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_unsend_interaction_list, getRecyclerView(), false);
        return new UnderWayInteractionAdapter.ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;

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

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {

            InteractionBean interactionBean = getItem(position);

            tvInteractionName.setText(interactionBean.getInteractionName());

            String createTime = interactionBean.getCreateTime();
            // Dashes become slashes and only the first 16 characters are kept, so a value shaped
            // yyyy-MM-dd HH:mm:ss shows as yyyy/MM/dd HH:mm. A createTime shorter than 16
            // characters throws StringIndexOutOfBoundsException.
            String createInteractionDate = createTime.replace("-", "/").substring(0, 16);
            tvCreateInteractionDate.setText(createInteractionDate);

            // Only the final row shows the footer; the else branch hides it on recycled rows that
            // may have been the last row before.
            if (position == getData().size() - 1) {
                rlNoMoreData.setVisibility(View.VISIBLE);
            } else {
                rlNoMoreData.setVisibility(View.GONE);
            }

            String interactionTypeID = interactionBean.getInteractionTypeId();
            // Maps type ids "1" to "4" to bracketed labels. Any other id leaves the recycled label
            // unchanged, and a null id throws NullPointerException.
            switch (interactionTypeID) {
                case "1":
                    tvInteractionType.setText("[" + "习题" + "]");
                    break;
                case "2":
                    tvInteractionType.setText("[" + "答疑讨论" + "]");
                    break;
                case "3":
                    tvInteractionType.setText("[" + "任务" + "]");
                    break;
                case "4":
                    tvInteractionType.setText("[" + "头脑风暴" + "]");
                    break;
            }

            int interactionStatus = interactionBean.getStatus();
            // Statuses 0 to 2 each pick a status image and hide the score; only status 3 shows it.
            // Other values change neither view, so they keep what the recycled row had.
            switch (interactionStatus) {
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
                case 3:
                    ivInteractionStatus.setBackgroundResource(R.mipmap.class_resource004);
                    tvInteractionScore.setVisibility(View.VISIBLE);
                    // The score is concatenated with 分, so a score of 85 shows as 85分.
                    tvInteractionScore.setText(interactionBean.getScore() + "分");
                    break;
                default:
                    break;
            }
        }
    }
}
