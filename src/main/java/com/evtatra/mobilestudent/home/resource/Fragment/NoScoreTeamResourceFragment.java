/*
 * Shows ten blank CourseListBean rows and opens CheckNoScoreTeamLeaveMessageActivity when any row
 * is tapped. The adapter and its click listener are set up in initView. initData fills adapterList
 * and attaches the adapter, so it needs the adapter from initView to exist.
 */
package com.evtatra.mobilestudent.home.resource.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.resource.activity.CheckNoScoreTeamLeaveMessageActivity;
import com.evtatra.mobilestudent.home.resource.adapter.NoScoreTeamResourceAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

public class NoScoreTeamResourceFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    NoScoreTeamResourceAdapter adapter;

    List<CourseListBean> adapterList  = new ArrayList<>();

    public static NoScoreTeamResourceFragment newInstance() {
        return new NoScoreTeamResourceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_personal_message;
    }

    @Override
    protected void initView() {
        adapter = new NoScoreTeamResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Ten placeholder beans with no fields set, so each row is built from an empty bean.
        for (int i = 0; i < 10; i++) {
            adapterList.add(new CourseListBean());
        }
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Every row opens the same screen; the position and row data are not passed on.
        startActivity(CheckNoScoreTeamLeaveMessageActivity.class);
    }
}
