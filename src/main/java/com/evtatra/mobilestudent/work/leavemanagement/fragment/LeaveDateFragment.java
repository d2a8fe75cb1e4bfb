/*
 * Lazy-loading fragment for HomeActivity that only supplies fragment_leave_date. Its view and data
 * setup are empty, so the layout shows as inflated.
 */
package com.evtatra.mobilestudent.work.leavemanagement.fragment;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.ui.activity.HomeActivity;

public final class LeaveDateFragment extends MyLazyFragment<HomeActivity> {


    /**
     * Takes no arguments, so every instance starts the same.
     */
    public static LeaveDateFragment newInstance() {
        return new LeaveDateFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave_date;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
