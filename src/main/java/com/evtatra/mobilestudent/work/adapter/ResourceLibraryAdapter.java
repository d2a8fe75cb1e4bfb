/*
 * Shows ResourceBean items as RecyclerView rows inflated from item_resource_library. The inner
 * ViewHolder's @BindView fields are assigned by ResourceLibraryAdapter$ViewHolder_ViewBinding.
 * onBindView fills the resource name and creation time of the item at its position. The image and
 * the remaining text view are bound but not set here.
 */
package com.evtatra.mobilestudent.work.adapter;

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
import com.evtatra.mobilestudent.work.bean.ResourceBean;

public class ResourceLibraryAdapter extends MyRecyclerViewAdapter<ResourceBean> {

    public ResourceLibraryAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The recycler view serves only as the layout-params parent; false keeps the row
        // unattached so RecyclerView can add it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_resource_library, getRecyclerView(), false);
        return new ResourceLibraryAdapter.ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        /**
         * These fields are package-private so the binding class in the same package can assign and
         * clear them; until it runs they are null.
         */
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_resource_name)
        TextView tvResourceName;
        @BindView(R.id.tv_create_resource_date)
        TextView tvCreateResourceDate;
        @BindView(R.id.tv_insert_resource)
        TextView tvInsertResource;
        private final View root;
        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }
        @Override
        public void onBindView(int position) {
            // A null field here, from a holder that was never bound or was already unbound, makes
            // the setText calls throw NullPointerException.
            ResourceBean itemValue = getItem(position);
            tvResourceName.setText(itemValue.getResourceName());
            tvCreateResourceDate.setText(itemValue.getCreateTime());
        }
    }
}
