/*
 * Lists HomeworkBean items in a RecyclerView, one item_end_homework_list row per item. onBindView
 * reads the item at the bound position and writes its name and end time into text views. It then
 * uses the item's status string to choose a status icon, and it shows the score view only for
 * status "3".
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

public class EndHomeworkAdapter extends MyRecyclerViewAdapter<HomeworkBean> {

    public EndHomeworkAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_end_homework_list, getRecyclerView(), false));
    }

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
           // getItem reads the list held by MyRecyclerViewAdapter, so position must be inside that
           // list.
           HomeworkBean bean = getItem(position);
            //作业名称
            tvHomeworkName.setText(bean.getHomeworkName());
            //结束时间
            tvCreateHomeworkDate.setText(bean.getEndTime());
            //按作业状态显示状态图标，状态3时显示分数
            String  homeworkStatus = bean.getHomeworkStatus();
            // homeworkStatus must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (homeworkStatus){
                case "0":
                    ivResourceStatus.setBackgroundResource(R.mipmap.class_resource001);
                    // GONE removes the score view from layout, so rows with statuses 0 to 2 take
                    // no space for it.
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
                    // The score is joined to the 分 suffix, so a score of 85 shows as "85分".
                    tvHomeworkScore.setText(bean.getHomeworkScore()+"分");
                    break;
            }
        }
    }
}
