/*
 * Inflates activity_check_mark and binds an expandable text view to mETV. Both initView and
 * initData are empty, so the screen shows only what the layout defines.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import butterknife.BindView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;

public class CheckMarkActivity extends MyActivity {
    @BindView(R.id.etv)
    ExpandableTextView mETV;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_mark;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
