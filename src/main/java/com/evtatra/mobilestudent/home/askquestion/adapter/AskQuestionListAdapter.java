/*
 * Shows a numbered list of asked questions in a RecyclerView, one row per AskQuestionListBean. The
 * parent adapter supplies the items, the context and the RecyclerView. onCreateViewHolder inflates
 * a row, and onBindView fills it from the item at the given position. Binding maps the question
 * type code to a label, and maps the status code to either a score line or a not-yet-scored
 * marker.
 */
package com.evtatra.mobilestudent.home.askquestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.bean.AskQuestionListBean;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;

public class AskQuestionListAdapter extends MyRecyclerViewAdapter<AskQuestionListBean> {

    public AskQuestionListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the adapter's RecyclerView rather than the parent argument.
        // attachToRoot is false, so layout params are resolved while RecyclerView still adds the
        // row itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_question_list, getRecyclerView(), false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;
        @BindView(R.id.tv_ask_question_number)
        TextView tvAskQuestionNumber;
        @BindView(R.id.tv_ask_question_type)
        TextView tvAskQuestionType;
        @BindView(R.id.tv_ask_question_time)
        TextView tvAskQuestionTime;
        @BindView(R.id.tv_ask_question_stu_count)
        TextView tvAskQuestionStuCount;
        @BindView(R.id.tv_un_give_mark)
        TextView tvUnGiveMark;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            AskQuestionListBean bean = getItem(position);
            // Numbering is one-based, so position 0 shows "1、".
            tvAskQuestionNumber.setText((position + 1) + "、");
            tvAskQuestionTime.setText("(" + bean.getCreateTime() + ")");
            tvAskQuestionTime.setText("(" + bean.getCreateTime() + ")");
//            questionType 0:点名提问 1：随机提问 2：抢答提问
            String questionType = bean.getType();
            // A code other than "0", "1" or "2" leaves the type text unchanged. A null type throws
            // NullPointerException, because a string switch calls hashCode on its value.
            switch (questionType) {
                case "0":
                    tvAskQuestionType.setText("点名提问");
                    break;
                case "1":
                    tvAskQuestionType.setText("随机提问");
                    break;
                case "2":
                    tvAskQuestionType.setText("抢答提问");
                    break;
            }
            String questionStatus = bean.getQuestStatus();
            // Status "1" hides the score and shows the unscored marker, and "2" does the reverse.
            // Any other status leaves both visibilities as they were.
            switch (questionStatus) {
                case "1":
                    tvAskQuestionStuCount.setVisibility(View.GONE);
                    tvUnGiveMark.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    tvAskQuestionStuCount.setVisibility(View.VISIBLE);
                    tvUnGiveMark.setVisibility(View.GONE);
                    // The score is printed as it is with ".0 分" appended, so a score of 4 reads
                    // "4.0 分".
                    tvAskQuestionStuCount.setText(bean.getScore() + ".0 分");
                    break;
            }


        }
    }
}
