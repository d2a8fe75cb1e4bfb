/*
 * Lists four fixed CourseListBean entries in a RecyclerView and sends taps on them to other
 * activities. initView builds a SendInteractionAdapter and registers this fragment for row clicks
 * and for clicks on the tv_check_interaction child view. initData then fills adapterList, attaches
 * the adapter and hands it the list. A row tap passes the bean's courseInfo to
 * InteractionDetailActivity, while the child button picks a checking screen from courseStatus.
 * Both handlers index adapterList by position, so the list must stay in the order it was given to
 * the adapter.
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

public class SendInteractionFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    SendInteractionAdapter adapter;
    /**
     * Shared by initData and both click handlers. The adapter was filled from it in order, so a
     * row position is also an index into it.
     */
    List<CourseListBean> adapterList = new ArrayList<>();

    public static SendInteractionFragment newInstance() {
        return new SendInteractionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_under_way_resource;
    }

    @Override
    protected void initView() {
        // Must exist before initData runs, because initData attaches it to recyclerview.
        adapter = new SendInteractionAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // This is the only child id registered, matching the single case handled in onChildClick.
        adapter.setOnChildClickListener(R.id.tv_check_interaction, this);
    }

    @Override
    protected void initData() {
        // Each bean has a type in courseInfo, a status in courseStatus and a title in courseName.
        // Only the status values "个人" and "小组" lead anywhere from the check button.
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

        // Insertion order fixes the row positions: index 2 is the only "小组" entry, and indexes 0,
        // 1 and 3 are "个人".
        adapterList.add(courseListBean);
        adapterList.add(courseListBean2);
        adapterList.add(courseListBean3);
        adapterList.add(courseListBean4);
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // For example, tapping position 1 sends courseInfo "答疑" as the "interactionType" extra.
        String courseInfo = adapterList.get(position).getCourseInfo();
        Intent intent = new Intent(getContext(), InteractionDetailActivity.class);
        intent.putExtra("interactionType",courseInfo);
        startActivity(intent);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Looked up before the switch, so it is read for any child click that arrives.
        String courseStatus = adapterList.get(position).getCourseStatus();
        switch (childView.getId()) {
            case R.id.tv_check_interaction:
                // Position 2 ("小组") opens the team screen and the "个人" rows open the personal one.
                // Any other status starts nothing.
                if (courseStatus.equals("小组")){
                    startActivity(CheckTeamInteractionActivity.class);
                }else if (courseStatus.equals("个人")){
                    startActivity(CheckPersonalInteractionActivity.class);
                }
                break;
        }
    }
}
