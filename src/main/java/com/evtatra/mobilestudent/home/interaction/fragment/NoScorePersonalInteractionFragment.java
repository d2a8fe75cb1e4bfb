/*
 * Shows ten blank CourseListBean rows in a RecyclerView and opens
 * CheckNoScorePersonalInteractionAnswerActivity when any row is tapped.
 */
package com.evtatra.mobilestudent.home.interaction.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.interaction.activity.CheckNoScorePersonalInteractionAnswerActivity;
import com.evtatra.mobilestudent.home.resource.adapter.NoScorePersonalResourceAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

public class NoScorePersonalInteractionFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created in initView and attached in initData, so initView must run first.
     */
    NoScorePersonalResourceAdapter adapter;
    List<CourseListBean> adapterList = new ArrayList<>();

    public static NoScorePersonalInteractionFragment newInstance(){
        return new NoScorePersonalInteractionFragment();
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
        // The ten beans have no fields set. Each further call to initData on the same instance
        // appends ten more to adapterList.
        for (int i = 0; i < 10; i++) {
            adapterList.add(new CourseListBean());
        }
        // The adapter is attached before it gets its data, and setData receives adapterList
        // itself.
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position is ignored, so every row opens the same screen with no extras.
        startActivity(CheckNoScorePersonalInteractionAnswerActivity.class);
    }
}
