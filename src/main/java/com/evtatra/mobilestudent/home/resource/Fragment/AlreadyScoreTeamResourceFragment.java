/*
 * Lists scored team resources in a RecyclerView through an AlreadyScoreTeamResourceAdapter,
 * reusing the fragment_check_personal_message layout. initView creates the adapter and registers
 * this fragment as its item click listener. initData adds 10 empty CourseListBean items, attaches
 * the adapter and passes it the list. A tap on any row opens CheckTeamMarkActivity, whatever the
 * position, without passing item data.
 */
package com.evtatra.mobilestudent.home.resource.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.resource.activity.CheckTeamMarkActivity;
import com.evtatra.mobilestudent.home.resource.adapter.AlreadyScoreTeamResourceAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面：资源评分的列表
 */
public class AlreadyScoreTeamResourceFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    AlreadyScoreTeamResourceAdapter adapter;
    List<CourseListBean> adapterList = new ArrayList<>();

    public static AlreadyScoreTeamResourceFragment newInstance() {
        return new AlreadyScoreTeamResourceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_personal_message;
    }

    @Override
    protected void initView() {
        adapter = new AlreadyScoreTeamResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        for (int i = 0; i < 10; i++) {
            adapterList.add(new CourseListBean());
        }
        // adapter comes from initView, which must run first; the list is handed over after the
        // adapter is attached to the RecyclerView.
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        startActivity(CheckTeamMarkActivity.class);
    }
}
