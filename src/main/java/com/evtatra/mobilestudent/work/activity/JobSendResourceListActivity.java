/*
 * Resource selection screen for course tasks that only inflates activity_job_send_resource_list.
 * initView and initData are empty, so nothing is loaded or bound.
 */
package com.evtatra.mobilestudent.work.activity;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;

/**
 * 课程任务资源选择
 */
public class JobSendResourceListActivity extends MyActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_send_resource_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
