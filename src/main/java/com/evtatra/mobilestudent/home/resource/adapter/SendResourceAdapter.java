/*
 * Shows CourseListBean items as rows of the item_under_way_resource_list layout and changes only
 * the class-group icon for each item. onCreateViewHolder inflates a row into a ViewHolder whose
 * ivClassGroup field is the target of the matching ViewBinding class. onBindView then reads the
 * item's course info to decide whether that icon is shown.
 */
package com.evtatra.mobilestudent.home.resource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

public class SendResourceAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public SendResourceAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against getRecyclerView() instead of the parent argument; attachToRoot is false
        // because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_under_way_resource_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.iv_class_group)
        ImageView ivClassGroup;
        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
        }

        @Override
        public void onBindView(int position) {
            CourseListBean resourceListBean = getItem(position);
            String courseInfo = resourceListBean.getCourseInfo();
            // courseInfo must not be null, since switching on a null String throws
            // NullPointerException. The first constant hides the icon and the second shows it. Any
            // other value keeps the visibility the recycled row already had.
            switch (courseInfo) {
                case "\u4e2a\u4eba":
                    ivClassGroup.setVisibility(View.GONE);
                    break;
                case "\u5c0f\u7ec4":
                    ivClassGroup.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
