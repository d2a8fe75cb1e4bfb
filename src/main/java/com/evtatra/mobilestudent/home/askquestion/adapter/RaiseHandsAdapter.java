/*
 * Supplies rows for a raise-hands list of CourseListBean items, inflating item_raise_hands_list
 * for each one. onBindView is empty, so rows show only what the layout itself contains, and item
 * data is never read.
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

public class RaiseHandsAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public RaiseHandsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned row itself. The
        // RecyclerView still serves as the parent for resolving layout params.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_raise_hands_list, getRecyclerView(), false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        /**
         * No per-position binding takes place, so every position renders identically whatever the
         * item holds.
         */
        @Override
        public void onBindView(int position) {
        }
    }
}
