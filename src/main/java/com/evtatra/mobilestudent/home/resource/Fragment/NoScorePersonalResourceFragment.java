/*
 * Shows ten blank CourseListBean rows and opens CheckNoScorePersonalLeaveMessageActivity when any
 * row is tapped. initView creates the adapter and registers the click listener. initData then
 * fills adapterList and attaches the adapter, so it relies on initView having run first.
 */
package com.evtatra.mobilestudent.home.resource.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.resource.activity.CheckNoScorePersonalLeaveMessageActivity;
import com.evtatra.mobilestudent.home.resource.adapter.NoScorePersonalResourceAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

public class NoScorePersonalResourceFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    NoScorePersonalResourceAdapter adapter;

    List<CourseListBean> adapterList = new ArrayList<>();

    public static NoScorePersonalResourceFragment newInstance() {
        return new NoScorePersonalResourceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_personal_message;
    }

    @Override
    protected void initView() {
        adapter = new NoScorePersonalResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Ten placeholder beans with no fields set, so every row is drawn from an empty bean.
        for (int i = 0; i < 10; i++) {
            adapterList.add(new CourseListBean());
        }
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The tapped position is ignored, and nothing is passed to the opened screen.
        startActivity(CheckNoScorePersonalLeaveMessageActivity.class);
    }
}
