/*
 * Shows a list of four placeholder CourseListBean rows through RaiseHandsAdapter in the bound
 * RecyclerView. Tapping the tv_send child of any row opens ChooseStudentAndSendActivity, and plain
 * row taps do nothing. initView builds the adapter and registers this fragment as its item and
 * child click listener. initData fills the list and attaches the adapter, so it relies on the
 * adapter already existing from initView.
 */
package com.evtatra.mobilestudent.home.askquestion.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.askquestion.adapter.RaiseHandsAdapter;
import com.evtatra.mobilestudent.home.resource.activity.ChooseStudentAndSendActivity;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

public class RaiseHandsFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener{

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    RaiseHandsAdapter adapter;

    /**
     * Handed to the adapter as its data; it is not cleared, so each call to initData appends four
     * more rows.
     */
    List<CourseListBean> adapterList = new ArrayList<>();

    public static RaiseHandsFragment newInstance() {
        return new RaiseHandsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_under_way_resource;
    }

    @Override
    protected void initView() {
        adapter = new RaiseHandsAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // Child clicks are registered for the tv_send view only, which is the id onChildClick
        // checks for.
        adapter.setOnChildClickListener(R.id.tv_send, this);
    }

    @Override
    protected void initData() {
        // The four beans are default-constructed and carry no course data.
        adapterList.add(new CourseListBean());
        adapterList.add(new CourseListBean());
        adapterList.add(new CourseListBean());
        adapterList.add(new CourseListBean());
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // The id check keeps taps on any other child from opening the activity.
        if (childView.getId() == R.id.tv_send){
            startActivity(ChooseStudentAndSendActivity.class);
        }
    }
}
