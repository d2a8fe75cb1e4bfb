/*
 * Backs a RecyclerView of CourseListBean items for the question-scoring course list, inflating
 * item_ask_question_mark for each row. Its holder keeps the row view but writes nothing into it,
 * so every row shows the layout exactly as inflated.
 */
package com.evtatra.mobilestudent.home.askquestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

/**
 * 提问评分-课程列表
 */
public class AskQuestionMarkAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public AskQuestionMarkAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the adapter's RecyclerView with attachToRoot false, so layout params
        // resolve while RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_question_mark, getRecyclerView(), false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            // The item is fetched but its value is discarded, so binding changes nothing on
            // screen.
            getItem(position);
        }
    }
}
