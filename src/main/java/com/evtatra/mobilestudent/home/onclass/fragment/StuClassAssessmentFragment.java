/*
 * Shows a RecyclerView of class assessments for a student, backed by a StuClassAssessmentAdapter.
 * initView creates the adapter and registers this fragment for clicks on the tv_stu_give_mark
 * child of each row. initData then fills a list with 20 empty CourseListBean items, attaches the
 * adapter and hands it the list. onChildClick dispatches on the clicked view's ID.
 */
package com.evtatra.mobilestudent.home.onclass.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.onclass.adapter.StuClassAssessmentAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生页面：课堂评价列表
 */
public class StuClassAssessmentFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnChildClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    StuClassAssessmentAdapter adapter;
    List<CourseListBean> adapterList = new ArrayList<>();

    public static StuClassAssessmentFragment newInstance() {
        return new StuClassAssessmentFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_personal_message;
    }

    @Override
    protected void initView() {
        adapter = new StuClassAssessmentAdapter(getContext());
        adapter.setOnChildClickListener(R.id.tv_stu_give_mark, this);
    }

    @Override
    protected void initData() {
        for (int i = 0; i < 20; i++) {
            adapterList.add(new CourseListBean());
        }
        // adapter is created in initView, so initView must have run before this; otherwise this
        // line fails on a null adapter.
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {

        }
    }
}
