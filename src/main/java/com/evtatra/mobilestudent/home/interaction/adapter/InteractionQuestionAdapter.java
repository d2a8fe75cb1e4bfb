/*
 * Inflates item_interaction_question_list rows for CourseListBean items through
 * MyRecyclerViewAdapter, using the same inflate-without-attach pattern as the other adapters here.
 * onBindView is empty, so no item is read with getItem and each row shows only what its layout
 * defines.
 */
package com.evtatra.mobilestudent.home.interaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

/**
 * 互动题目列表 适配器
 */
public class InteractionQuestionAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public InteractionQuestionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(
                R.layout.item_interaction_question_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;

        }

        /**
         * Nothing is bound per position, so a reused row keeps whatever state its views already
         * had.
         */
        @Override
        public void onBindView(int position) {

        }

    }
}
