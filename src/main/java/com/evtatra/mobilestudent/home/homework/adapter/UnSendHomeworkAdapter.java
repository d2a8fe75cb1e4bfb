/*
 * Lists HomeworkBean items in item_unsend_homework_list rows. On each bind, the row holder reads
 * the item at that position and fills in the name and send time. The homework status string then
 * chooses the status icon and whether the score line is shown.
 */
package com.evtatra.mobilestudent.home.homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.work.bean.HomeworkBean;

public class UnSendHomeworkAdapter extends MyRecyclerViewAdapter<HomeworkBean> {

    public UnSendHomeworkAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates against getRecyclerView() for layout params, not against the parent passed in.
        // The RecyclerView attaches the view itself, so attachToRoot is false.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_unsend_homework_list, getRecyclerView(), false));
    }

    /**
     * This is an inner, non-static class, so getItem resolves against the enclosing adapter's
     * data.
     */
    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.tv_homework_name)
        TextView tvHomeworkName;
        @BindView(R.id.iv_class_group)
        ImageView ivClassGroup;
        @BindView(R.id.tv_create_homework_date)
        TextView tvCreateHomeworkDate;
        @BindView(R.id.iv_resource_status)
        ImageView ivResourceStatus;
        @BindView(R.id.tv_homework_score)
        TextView tvHomeworkScore;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            HomeworkBean bean = getItem(position);

            tvHomeworkName.setText(bean.getHomeworkName());
            tvCreateHomeworkDate.setText(bean.getSendTime());
            // 按作业状态切换状态图标，状态 3 时显示分数
            switch (bean.getHomeworkStatus()) {
                case "0":
                    ivResourceStatus.setBackgroundResource(R.mipmap.class_resource001);
                    // Statuses 0 to 2 hide the score, so a recycled row that last showed status 3
                    // does not keep its score visible.
                    tvHomeworkScore.setVisibility(View.GONE);
                    break;
                case "1":
                    ivResourceStatus.setBackgroundResource(R.mipmap.class_resource002);
                    tvHomeworkScore.setVisibility(View.GONE);
                    break;
                case "2":
                    ivResourceStatus.setBackgroundResource(R.mipmap.class_resource003);
                    tvHomeworkScore.setVisibility(View.GONE);
                    break;
                case "3":
                    ivResourceStatus.setBackgroundResource(R.mipmap.class_resource004);
                    tvHomeworkScore.setVisibility(View.VISIBLE);
                    // The 分 suffix is appended to the score, so a score of 90 reads 90分.
                    tvHomeworkScore.setText(bean.getHomeworkScore()+"分");
                    break;
                // Any other status leaves both the icon and the score visibility as the recycled
                // row had them.
                default:
                    break;
            }
        }
    }
}
