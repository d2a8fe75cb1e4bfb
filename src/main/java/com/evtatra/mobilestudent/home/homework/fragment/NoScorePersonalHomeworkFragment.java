/*
 * Lazy-loaded fragment that shows ten blank CourseListBean rows through
 * NoScorePersonalResourceAdapter from the resource package, using the same layout as the
 * scored-list fragment. Any row tap opens CheckPersonalHomeworkMarkActivity.
 */
package com.evtatra.mobilestudent.home.homework.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.homework.activity.CheckPersonalHomeworkMarkActivity;
import com.evtatra.mobilestudent.home.resource.adapter.NoScorePersonalResourceAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

public class NoScorePersonalHomeworkFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    NoScorePersonalResourceAdapter adapter;
    List<CourseListBean> adapterList = new ArrayList<>();

    public static NoScorePersonalHomeworkFragment newInstance() {
        return new NoScorePersonalHomeworkFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_personal_message;
    }

    @Override
    protected void initView() {
        // The adapter is created here but attached in initData, so initView must run before
        // initData.
        adapter = new NoScorePersonalResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Adds ten default beans without clearing adapterList, so the row count grows by ten on
        // every initData call.
        for (int i = 0; i < 10; i++) {
            adapterList.add(new CourseListBean());
        }
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The tapped position is unused: each row opens the same screen with no extras.
        startActivity(CheckPersonalHomeworkMarkActivity.class);
    }
}
