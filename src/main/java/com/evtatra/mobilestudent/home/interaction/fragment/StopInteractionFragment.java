/*
 * Shows the same four fixed CourseListBean entries through a StopInteractionAdapter and responds
 * to two kinds of tap. initView creates the adapter and registers this fragment for row clicks and
 * for the tv_send child view. initData fills adapterList, attaches the adapter and passes it the
 * list. A row tap forwards the bean's courseInfo to InteractionDetailActivity, keyed by row
 * position into adapterList. The tv_send button opens ChooseStudentAndSendActivity whatever the
 * row.
 */
package com.evtatra.mobilestudent.home.interaction.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.interaction.activity.InteractionDetailActivity;
import com.evtatra.mobilestudent.home.interaction.adapter.StopInteractionAdapter;
import com.evtatra.mobilestudent.home.resource.activity.ChooseStudentAndSendActivity;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

public class StopInteractionFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    StopInteractionAdapter adapter;
    /**
     * Indexed by position in onItemClick. Rows match its indexes because the adapter was given
     * this list in order.
     */
    List<CourseListBean> adapterList = new ArrayList<>();

    public static StopInteractionFragment newInstance() {
        return new StopInteractionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_under_way_resource;
    }

    @Override
    protected void initView() {
        // Created before initData attaches it; initData would fail on a null adapter otherwise.
        adapter = new StopInteractionAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // tv_send is the only child id registered, and the only case in onChildClick.
        adapter.setOnChildClickListener(R.id.tv_send, this);
    }

    @Override
    protected void initData() {
        // courseInfo is what a row tap forwards. courseStatus and courseName are set but not read
        // by this fragment's handlers.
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

        // Insertion order gives positions 0 to 3, which onItemClick relies on.
        adapterList.add(courseListBean);
        adapterList.add(courseListBean2);
        adapterList.add(courseListBean3);
        adapterList.add(courseListBean4);
        // The adapter is attached before setData hands it adapterList.
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // For example, tapping position 3 sends "头脑" as the "interactionType" extra.
        String courseInfo = adapterList.get(position).getCourseInfo();
        Intent intent = new Intent(getContext(), InteractionDetailActivity.class);
        intent.putExtra("interactionType",courseInfo);
        startActivity(intent);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // The position is not used here, so the tv_send button on every row opens the same
        // activity with no extras.
        switch (childView.getId()) {
            case R.id.tv_send:
                startActivity(ChooseStudentAndSendActivity.class);
                break;
        }
    }
}
