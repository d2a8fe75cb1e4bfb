/*
 * Fills a RecyclerView from the fragment_unsend_resource_new layout with four fixed CourseListBean
 * entries and routes taps on them. initView creates a SendInteractionAdapter and registers this
 * fragment for row clicks and for clicks on tv_check_interaction. initData builds adapterList,
 * attaches the adapter and passes it the list. A row tap forwards courseInfo to
 * InteractionDetailActivity, and the check button chooses the team or personal checking activity
 * from courseStatus. Both handlers read adapterList by row position, which holds only while the
 * list keeps the order it was given to the adapter.
 */
package com.evtatra.mobilestudent.home.interaction.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.interaction.activity.CheckPersonalInteractionActivity;
import com.evtatra.mobilestudent.home.interaction.activity.CheckTeamInteractionActivity;
import com.evtatra.mobilestudent.home.interaction.activity.InteractionDetailActivity;
import com.evtatra.mobilestudent.home.interaction.adapter.SendInteractionAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

public class SendInteractionNewFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    SendInteractionAdapter adapter;
    /**
     * Read by both click handlers with the adapter position. This works because setData was fed
     * this list in insertion order.
     */
    List<CourseListBean> adapterList = new ArrayList<>();

    public static SendInteractionNewFragment newInstance() {
        return new SendInteractionNewFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unsend_resource_new;
    }

    @Override
    protected void initView() {
        // initData attaches this adapter, so it has to be created here first.
        adapter = new SendInteractionAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // onChildClick handles only this id, so this registration and that switch case must change
        // together.
        adapter.setOnChildClickListener(R.id.tv_check_interaction, this);

    }

    @Override
    protected void initData() {
        // courseInfo holds the type forwarded on a row tap. courseStatus decides the check-button
        // target and must be "个人" or "小组" to start anything.
        CourseListBean courseListBean = new CourseListBean();
        courseListBean.setCourseInfo("讨论");
        courseListBean.setCourseStatus("个人");
        courseListBean.setCourseName("为什么说人生价值是社会价值与自我...");

        CourseListBean courseListBean2 = new CourseListBean();
        courseListBean2.setCourseInfo("答疑");
        courseListBean2.setCourseStatus("个人");
        courseListBean2.setCourseName("为什么说社会实践是坚定社会主义信...");

        CourseListBean courseListBean3 = new CourseListBean();
        courseListBean3.setCourseInfo("任务");
        courseListBean3.setCourseStatus("小组");
        courseListBean3.setCourseName("为什么说人生目的在人生观中居...");

        CourseListBean courseListBean4 = new CourseListBean();
        courseListBean4.setCourseInfo("头脑");
        courseListBean4.setCourseStatus("个人");
        courseListBean4.setCourseName("试论我们强调在全社会认真提倡...");

        // Order sets positions: index 0 "讨论", 1 "答疑", 2 "任务" (the only "小组" row), 3 "头脑".
        adapterList.add(courseListBean);
        adapterList.add(courseListBean2);
        adapterList.add(courseListBean3);
        adapterList.add(courseListBean4);
        recyclerview.setAdapter(adapter);
        // Called after setAdapter, with the same list the click handlers index.
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // For example, position 2 puts "任务" into the "interactionType" extra.
        String courseInfo = adapterList.get(position).getCourseInfo();
        Intent intent = new Intent(getContext(), InteractionDetailActivity.class);
        intent.putExtra("interactionType",courseInfo);
        startActivity(intent);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Fetched for whichever child view was clicked, before the id is checked.
        String courseStatus = adapterList.get(position).getCourseStatus();
        switch (childView.getId()) {
            case R.id.tv_check_interaction:
                // Tapping the button on row 2 opens CheckTeamInteractionActivity, and on rows 0, 1
                // or 3 opens CheckPersonalInteractionActivity. Other status values fall through
                // with no activity started.
                if (courseStatus.equals("小组")){
                    startActivity(CheckTeamInteractionActivity.class);
                }else if (courseStatus.equals("个人")){
                    startActivity(CheckPersonalInteractionActivity.class);
                }
                break;
        }
    }
}
