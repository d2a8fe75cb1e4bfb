/*
 * Shows a ListView for choosing a class to send to, filled by a ChooseGroupMemberAdapter created
 * in initView. initView looks up the list view by ID and attaches the adapter, while initData does
 * nothing.
 */
package com.evtatra.mobilestudent.home.resource.Fragment;

import android.widget.ListView;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.onclass.adapter.ChooseGroupMemberAdapter;

/*
选择班级 发送
* */
public class ChooseClassSendFragment extends MyLazyFragment {
    @BindView(R.id.listview)
    ListView listview;

    public static ChooseClassSendFragment newInstance() {
        return new ChooseClassSendFragment();
    }

    ChooseGroupMemberAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_class_and_send;
    }

    @Override
    protected void initView() {
        // The adapter is built from the fragment's context, so this must run while the fragment is
        // attached.
        adapter = new ChooseGroupMemberAdapter(getContext());
        listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }
}
