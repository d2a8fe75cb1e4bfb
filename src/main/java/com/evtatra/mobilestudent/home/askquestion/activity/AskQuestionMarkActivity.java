/*
 * Shows a fixed list of four courses on the question-mark screen. initView creates the adapter and
 * registers this activity as its click listener. initData builds four CourseListBean rows in code,
 * with only changeFlag set to true on each, attaches the adapter and then passes it the list. No
 * request is made, so the list never changes while the screen is open.
 */
package com.evtatra.mobilestudent.home.askquestion.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.home.askquestion.adapter.AskQuestionMarkAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问标记里面的课程列表
 **/
public class AskQuestionMarkActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /* 列表 */
    AskQuestionMarkAdapter adapter;
    List<CourseListBean> adapterList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_question_mark;
    }

    @Override
    protected void initView() {
        adapter = new AskQuestionMarkAdapter(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // 模拟数据
        CourseListBean courseListBean = new CourseListBean();
        // Only changeFlag is set; every other field of these rows keeps the bean's default value.
        courseListBean.setChangeFlag(true);
        CourseListBean courseListBean1 = new CourseListBean();
        courseListBean1.setChangeFlag(true);
        CourseListBean courseListBean2 = new CourseListBean();
        courseListBean2.setChangeFlag(true);
        CourseListBean courseListBean3 = new CourseListBean();
        courseListBean3.setChangeFlag(true);

        adapterList.add(courseListBean);
        adapterList.add(courseListBean1);
        adapterList.add(courseListBean2);
        adapterList.add(courseListBean3);
        // The adapter is attached to the RecyclerView before it receives the rows, so the first
        // setData call drives the initial draw.
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }
}
