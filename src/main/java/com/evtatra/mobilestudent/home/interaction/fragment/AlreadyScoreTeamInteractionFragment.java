/*
 * Fills a RecyclerView with ten empty CourseListBean placeholders and opens
 * CheckTeamInteractionMarkActivity when any row is tapped. The adapter comes from the resource
 * package and is created in initView. initData attaches that adapter and supplies the list, so it
 * has to run after initView.
 */
package com.evtatra.mobilestudent.home.interaction.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.interaction.activity.CheckTeamInteractionMarkActivity;
import com.evtatra.mobilestudent.home.resource.adapter.AlreadyScoreTeamResourceAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

public class AlreadyScoreTeamInteractionFragment extends MyLazyFragment
implements BaseRecyclerViewAdapter.OnItemClickListener {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    AlreadyScoreTeamResourceAdapter adapter;
    List<CourseListBean> adapterList = new ArrayList<>();

    public static AlreadyScoreTeamInteractionFragment newInstance() {
        return new AlreadyScoreTeamInteractionFragment();
    }

    @Override
    protected int getLayoutId() {
        // Reuses the personal-message layout, which must provide R.id.recyclerview for the
        // binding.
        return R.layout.fragment_check_personal_message;
    }

    @Override
    protected void initView() {
        adapter = new AlreadyScoreTeamResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Each bean is freshly constructed with no fields set, so the list only fixes the row
        // count at 10.
        for (int i = 0 ;i<10;i++){
            adapterList.add(new CourseListBean());
        }
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position is ignored, so every row opens the same screen with no extras.
        startActivity(CheckTeamInteractionMarkActivity.class);
    }
}
