/*
 * Lists submitted personal resources in a RecyclerView through an
 * AlreadyScorePersonalResourceAdapter, reusing the fragment_check_personal_message layout.
 * initView creates the adapter and makes this fragment its item click listener. initData adds 10
 * empty CourseListBean items, attaches the adapter and gives it the list. Tapping any row opens
 * CheckMarkActivity whatever its position, and no item data is passed along.
 */
package com.evtatra.mobilestudent.home.resource.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.resource.activity.CheckMarkActivity;
import com.evtatra.mobilestudent.home.resource.adapter.AlreadyScorePersonalResourceAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面：资源上交的列表
 */
public class AlreadyScorePersonalResourceFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    AlreadyScorePersonalResourceAdapter adapter;
    List<CourseListBean> adapterList = new ArrayList<>();

    public static AlreadyScorePersonalResourceFragment newInstance() {
        return new AlreadyScorePersonalResourceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_personal_message;
    }

    @Override
    protected void initView() {
        adapter = new AlreadyScorePersonalResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        for (int i = 0; i < 10; i++) {
            // If initData runs again, the same adapterList grows by another 10 items, as nothing
            // here clears it.
            adapterList.add(new CourseListBean());
        }
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        startActivity(CheckMarkActivity.class);
    }
}
