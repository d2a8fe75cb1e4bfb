/*
 * Adapter that inflates one row from the choose-group-member layout for each CourseListBean and
 * leaves the row as inflated. It has no bound views and reads no item data.
 */
package com.evtatra.mobilestudent.home.resource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

public class ChooseClassSendAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public ChooseClassSendAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        // attachToRoot is false because RecyclerView, not inflate, adds each created row to the
        // list.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_choose_group_member, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
        }

        /**
         * The method is empty, so a recycled row keeps whatever state its views already had, and
         * the bean at this position is not used.
         */
        @Override
        public void onBindView(int position) {
        }
    }
}
