/*
 * Shows a list of questions already asked, built from four CourseListBean rows created in code.
 * initView creates the adapter and makes this activity its click listener. initData fills each
 * row's name, code, sign counts, changeFlag and count, then attaches the adapter and hands it the
 * list. No network call is made.
 */
package com.evtatra.mobilestudent.home.askquestion.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.home.askquestion.adapter.CheckAskQuestionListAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看已提问列表
 **/
public class CheckAskQuestionActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /* 列表 */
    CheckAskQuestionListAdapter adapter;
    List<CourseListBean> adapterList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_ask_question;
    }

    @Override
    protected void initView() {
        adapter = new CheckAskQuestionListAdapter(this);
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected void initData() {

        // 占位数据
        CourseListBean courseListBean = new CourseListBean();
        // In every row, signedCount is larger than maxSignCount, for example 20 against 4 here.
        courseListBean.setCourseName("孙阳");
        courseListBean.setCourseCode("100100100100");
        courseListBean.setMaxSignCount(4);
        courseListBean.setSignedCount(20);
        // In these rows, changeFlag false always goes with count 0, and true goes with a nonzero
        // count: 8 in the second row and 10 in the fourth.
        courseListBean.setChangeFlag(false);
        courseListBean.setCount(0);
        CourseListBean courseListBean1 = new CourseListBean();
        courseListBean1.setCourseName("钱文华");
        courseListBean1.setCourseCode("100100100112");
        courseListBean1.setMaxSignCount(1);
        courseListBean1.setSignedCount(12);
        courseListBean1.setChangeFlag(true);
        courseListBean1.setCount(8);
        CourseListBean courseListBean2 = new CourseListBean();
        courseListBean2.setCourseName("周宁");
        courseListBean2.setCourseCode("100100100123");
        courseListBean2.setMaxSignCount(1);
        courseListBean2.setSignedCount(10);
        courseListBean2.setChangeFlag(false);
        courseListBean2.setCount(0);
        CourseListBean courseListBean3 = new CourseListBean();
        courseListBean3.setCourseName("郑小北");
        courseListBean3.setCourseCode("100100100107");
        courseListBean3.setMaxSignCount(1);
        courseListBean3.setSignedCount(17);
        courseListBean3.setChangeFlag(true);
        courseListBean3.setCount(10);

        // The order of these add calls sets the display order, so the row with code 100100100100
        // is shown first.
        adapterList.add(courseListBean);
        adapterList.add(courseListBean1);
        adapterList.add(courseListBean2);
        adapterList.add(courseListBean3);
        // Attaching the adapter before setData means the first setData call fills a list that is
        // already on screen.
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }
}
