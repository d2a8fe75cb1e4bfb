/*
 * Adapter that shows ResourceListBean items in the under-way resource row layout. For each
 * position it picks a status icon from the resource status code, passes the media id to PublicUtil
 * to set the type image, and fills in the name and creation time. The five view fields are set by
 * EndResourceAdapter$ViewHolder_ViewBinding, which must run on the row view before onBindView
 * reads them. ivClassGroup is bound there but not changed here.
 */
package com.evtatra.mobilestudent.home.resource.adapter;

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
import com.evtatra.mobilestudent.home.resource.PublicUtil;
import com.evtatra.mobilestudent.home.resource.bean.ResourceListBean;

public class EndResourceAdapter extends MyRecyclerViewAdapter<ResourceListBean> {

    public EndResourceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the returned row itself;
        // the parent only provides layout params.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_under_way_resource_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        private final View root;
        @BindView(R.id.iv_class_group)
        ImageView ivClassGroup;
        @BindView(R.id.iv_resource_status)
        ImageView ivResourceStatus;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.tv_teachplan_name)
        TextView tv_teachplan_name;
        @BindView(R.id.tv_create_resource_date)
        TextView tv_create_resource_date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
        }

        @Override
        public void onBindView(int position) {
            // The item is read through the outer adapter's getItem, because the holder is an inner
            // class and holds no data of its own.
            ResourceListBean itemData = EndResourceAdapter.this.getItem(position);
            // Status values 0 to 3 map in order to the icons class_resource001 to
            // class_resource004; for example, status 2 sets class_resource003. Any other value
            // matches no case and leaves the image view unchanged.
            switch (itemData.getResourceStatus()){
                case 0:
                    ivResourceStatus.setImageResource(R.mipmap.class_resource001);
                    break;
                case 1:
                    ivResourceStatus.setImageResource(R.mipmap.class_resource002);
                    break;
                case 2:
                    ivResourceStatus.setImageResource(R.mipmap.class_resource003);
                    break;
                case 3:
                    ivResourceStatus.setImageResource(R.mipmap.class_resource004);
                    break;
            }
            // The image choice for iv_select is handed to PublicUtil.setResourceType, which
            // receives the view and this item's media id.
            PublicUtil.setResourceType(iv_select,itemData.getMediaId());
            tv_teachplan_name.setText(itemData.getResourceName());
            // The creation time is shown exactly as the bean returns it, with no formatting in
            // this method.
            tv_create_resource_date.setText(itemData.getCreateTime());
        }
    }
}
