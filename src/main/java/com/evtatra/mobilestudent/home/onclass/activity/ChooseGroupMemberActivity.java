/*
 * Lists group members. initView attaches a ChooseGroupMemberAdapter, built with this activity, to
 * the list view. initData loads nothing, so the list shows only what the adapter supplies on its
 * own.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.home.onclass.adapter.ChooseGroupMemberAdapter;

public class ChooseGroupMemberActivity extends MyActivity {
    @BindView(R.id.listview)
    ListView listview;
    private ChooseGroupMemberAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choosse_group_member;
    }

    @Override
    protected void initView() {
        adapter = new ChooseGroupMemberAdapter(this);
        listview=findViewById(R.id.listview);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }
}
