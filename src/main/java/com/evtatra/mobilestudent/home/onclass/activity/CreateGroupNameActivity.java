/*
 * Screen with only a layout: it gives activity_create_group_name to MyActivity and leaves both
 * setup hooks empty.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;

public class CreateGroupNameActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group_name;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
