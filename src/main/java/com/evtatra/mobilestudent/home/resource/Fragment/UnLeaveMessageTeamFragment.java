/*
 * Fills a RecyclerView with ten blank CourseListBean rows using CheckTeamLeaveMessageAdapter. No
 * click listener is registered, so the rows are display-only. initData attaches the adapter that
 * initView created.
 */
package com.evtatra.mobilestudent.home.resource.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.resource.adapter.CheckTeamLeaveMessageAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

public class UnLeaveMessageTeamFragment extends MyLazyFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    CheckTeamLeaveMessageAdapter adapter;

    List<CourseListBean> adapterList = new ArrayList<>();


    public static UnLeaveMessageTeamFragment newInstance() {
        return new UnLeaveMessageTeamFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_personal_message;
    }

    @Override
    protected void initView() {
        adapter  = new CheckTeamLeaveMessageAdapter(getContext());
    }

    @Override
    protected void initData() {
        // Ten placeholder beans with no fields set.
        for (int i = 0; i <10 ; i++) {
            adapterList.add(new CourseListBean());
        }
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);

    }
}
