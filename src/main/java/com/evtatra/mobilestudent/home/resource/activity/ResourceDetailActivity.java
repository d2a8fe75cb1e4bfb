/*
 * Screen that only supplies the activity_resource_detail layout to MyActivity; its view and data
 * setup hooks do nothing.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;

public class ResourceDetailActivity extends MyActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


}
