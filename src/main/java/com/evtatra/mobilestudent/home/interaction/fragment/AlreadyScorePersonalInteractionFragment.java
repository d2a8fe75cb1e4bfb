/*
 * Shows five fixed question-type labels in a RecyclerView and opens AnswerQuestionDetailActivity
 * for the tapped one. initView creates the adapter and registers the fragment as its click
 * listener. initData uses that adapter, so it must run afterwards: it fills adapterList with
 * hard-coded CourseListBean entries, attaches the adapter and hands it the list. onItemClick reads
 * the tapped label back out of adapterList by position.
 */
package com.evtatra.mobilestudent.home.interaction.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.interaction.activity.AnswerQuestionDetailActivity;
import com.evtatra.mobilestudent.home.interaction.adapter.AlreadyScorePersonalInteractionAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

public class AlreadyScorePersonalInteractionFragment extends MyLazyFragment
implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    AlreadyScorePersonalInteractionAdapter adapter;
    /**
     * Passed to the adapter and indexed by onItemClick, so its order has to match the order of the
     * rows on screen.
     */
    List<CourseListBean> adapterList = new ArrayList<>();

    public static AlreadyScorePersonalInteractionFragment newInstance() {
        return new AlreadyScorePersonalInteractionFragment();
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain R.id.recyclerview for the binding above to find its view.
        return R.layout.fragment_check_personal_message;
    }

    @Override
    protected void initView() {
        adapter = new AlreadyScorePersonalInteractionAdapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The course-name field carries the question-type label here; no other field of these
        // beans is set.
        CourseListBean bean = new CourseListBean();
        bean.setCourseName("单选错误");
        CourseListBean bean1 = new CourseListBean();
        bean1.setCourseName("单选正确");
        CourseListBean bean2 = new CourseListBean();
        bean2.setCourseName("多选错误");
        CourseListBean bean3 = new CourseListBean();
        bean3.setCourseName("判断错误");
        CourseListBean bean4 = new CourseListBean();
        bean4.setCourseName("填空错误");
        adapterList.add(bean);
        adapterList.add(bean1);
        adapterList.add(bean2);
        adapterList.add(bean3);
        adapterList.add(bean4);
        // The adapter is attached first and then given the five-entry list, so the list shows
        // exactly these five rows in insertion order.
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The label shown in the row becomes the questionType extra, so the opened activity
        // receives the same string the user tapped.
        String questionType = adapterList.get(position).getCourseName();
        Intent intent = new Intent(getContext(), AnswerQuestionDetailActivity.class);
        intent.putExtra("questionType",questionType);
        startActivity(intent);
    }
}
