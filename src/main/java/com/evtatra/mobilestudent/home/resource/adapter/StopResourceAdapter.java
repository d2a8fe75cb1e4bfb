/*
 * Supplies RecyclerView rows for CourseListBean items from the item_stop_resource_list layout; the
 * ViewHolder keeps the inflated row and writes no item data into it when bound.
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

public class StopResourceAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public StopResourceAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with getRecyclerView() as the layout parent rather than the parent
        // argument, and left unattached for the RecyclerView to add.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_stop_resource_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
        }

        @Override
        public void onBindView(int position) {

        }
    }
}
