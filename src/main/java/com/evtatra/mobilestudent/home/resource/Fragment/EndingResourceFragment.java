/*
 * Shows a fixed list of three locally built items, labelled 个人, 小组 and 个人, without any server
 * call. initView creates the adapter and registers the listeners. initData then fills adapterList
 * and attaches the adapter, so it depends on initView having created the adapter. A row tap opens
 * the resource detail screen, and a tap on a row's leave-message view opens the team or personal
 * message screen based on that row's courseInfo.
 */
package com.evtatra.mobilestudent.home.resource.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.resource.activity.CheckPersonalLeaveMessageActivity;
import com.evtatra.mobilestudent.home.resource.activity.CheckTeamLeaveMessageActivity;
import com.evtatra.mobilestudent.home.resource.activity.ResourceDetailActivity;
import com.evtatra.mobilestudent.home.resource.adapter.SendResourceAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

public class EndingResourceFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    SendResourceAdapter adapter;

    List<CourseListBean> adapterList = new ArrayList<>();

    public static EndingResourceFragment newInstance() {
        return new EndingResourceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_under_way_resource;
    }

    @Override
    protected void initView() {
        adapter = new SendResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.tv_leave_meassage, this);
    }

    @Override
    protected void initData() {
        // courseInfo carries the label that onChildClick matches on.
        CourseListBean courseListBean = new CourseListBean();
        courseListBean.setCourseInfo("个人");
        CourseListBean courseListBean2 = new CourseListBean();
        courseListBean2.setCourseInfo("小组");
        CourseListBean courseListBean3 = new CourseListBean();
        courseListBean3.setCourseInfo("个人");
        adapterList.add(courseListBean);
        adapterList.add(courseListBean2);
        adapterList.add(courseListBean3);
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Every row opens the same detail screen, and the position is not passed on.
        startActivity(ResourceDetailActivity.class);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Exact string match on the row's label: 小组 opens the team screen, 个人 opens the personal
        // one, and any other text starts nothing.
        String courseInfo = adapterList.get(position).getCourseInfo();
        if (childView.getId() == R.id.tv_leave_meassage){
            if (courseInfo.equals("小组")){
                startActivity(CheckTeamLeaveMessageActivity.class);
            }else if (courseInfo.equals("个人")){
                startActivity(CheckPersonalLeaveMessageActivity.class);
            }
        }
    }
}
