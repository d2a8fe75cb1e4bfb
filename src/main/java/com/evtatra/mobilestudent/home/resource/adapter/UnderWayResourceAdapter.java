/*
 * Shows ResourceListBean items as rows whose layout depends on which page the adapter serves.
 * setPageIndex stores a page number that every ViewHolder shares. onBindView reads that number on
 * each bind, so set it before rows are bound or refresh the list after changing it. Pages 3 and 4
 * show a header with course, teacher and avatar details. Other pages show only the resource name,
 * date, status icon and type icon.
 */
package com.evtatra.mobilestudent.home.resource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hjq.image.ImageLoader;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.home.resource.PublicUtil;
import com.evtatra.mobilestudent.home.resource.bean.ResourceListBean;
import com.evtatra.mobilestudent.widget.CircleImageView;

public class UnderWayResourceAdapter extends MyRecyclerViewAdapter<ResourceListBean> {

    /**
     * Defaults to 0, which takes the non-header branch in onBindView until setPageIndex is called.
     */
    private int pageIndex;
    /**
     * Kept for ImageLoader calls in the view holder; it is the same context passed to the
     * superclass.
     */
    private Context context;

    public UnderWayResourceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_under_way_resource_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.rl_head)
        RelativeLayout rl_head;
        @BindView(R.id.view_line)
        View view_line;
        @BindView(R.id.tv_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_code)
        TextView tvCourseCode;
        @BindView(R.id.tv_teacher)
        TextView tv_teacher;
        @BindView(R.id.iv_head)
        CircleImageView iv_head;
        @BindView(R.id.tv_create_resource_date1)
        TextView tv_create_resource_date1;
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
        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
        }

        @Override
        public void onBindView(int position) {
            ResourceListBean resourceListBean = getItem(position);

            // Pages 3 and 4 reveal the header and the line and put the date in
            // tv_create_resource_date1. For example, pageIndex 2 hides both and shows
            // tv_create_resource_date instead.
            if (pageIndex == 3 || pageIndex == 4) {
                rl_head.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                int userSex = resourceListBean.getUserSex();
                // userSex 1 and 2 each load a circular default avatar. Any other value loads
                // nothing, leaving whatever image the recycled iv_head showed before.
                if (userSex == 1) {
                    ImageLoader.with(context).circle().load(R.mipmap.my_default003).into(iv_head);
                } else if (userSex == 2) {
                    ImageLoader.with(context).circle().load(R.mipmap.my_default004).into(iv_head);
                }

                tvCourseName.setText(resourceListBean.getCourseName());
                tvCourseCode.setText(resourceListBean.getCourseCode());
                tv_teacher.setText(resourceListBean.getTeacherName());

                tv_create_resource_date.setVisibility(View.GONE);
                tv_create_resource_date1.setText(resourceListBean.getCreateTime());
            } else {
                rl_head.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                tv_create_resource_date.setVisibility(View.VISIBLE);
            }
            tv_teachplan_name.setText(resourceListBean.getResourceName());

            // Set on every page, including pages 3 and 4, where this view was just hidden.
            tv_create_resource_date.setText(resourceListBean.getCreateTime());
            // Statuses 0 to 3 map in order to four status images; a value outside that range keeps
            // the previous image.
            switch (resourceListBean.getResourceStatus()) {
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
            // The type icon in iv_select is delegated to PublicUtil.setResourceType, keyed by the
            // item's media id.
            PublicUtil.setResourceType(iv_select, resourceListBean.getMediaId());
        }
    }
}
