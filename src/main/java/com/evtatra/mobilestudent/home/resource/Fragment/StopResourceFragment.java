/*
 * Shows three blank CourseListBean rows and opens ResourceDetailActivity when any of them is
 * tapped. initView builds the adapter and registers the listener. initData adds the beans and
 * attaches the adapter afterwards, so it expects the adapter from initView to be in place.
 */
package com.evtatra.mobilestudent.home.resource.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.resource.activity.ResourceDetailActivity;
import com.evtatra.mobilestudent.home.resource.adapter.StopResourceAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

public class StopResourceFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    StopResourceAdapter adapter;

    List<CourseListBean> adapterList = new ArrayList<>();

    public static StopResourceFragment newInstance() {
        return new StopResourceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_under_way_resource;
    }

    @Override
    protected void initView() {
        adapter = new StopResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Three placeholder beans with no fields set; the row count is the only thing they
        // determine.
        adapterList.add(new CourseListBean());
        adapterList.add(new CourseListBean());
        adapterList.add(new CourseListBean());
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position is ignored, and no extra is put on the launch.
        startActivity(ResourceDetailActivity.class);
    }
}
