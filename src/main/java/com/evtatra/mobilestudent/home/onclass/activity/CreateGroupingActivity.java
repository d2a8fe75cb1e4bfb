/*
 * Screen for creating or editing a group, with the mode chosen by the "type" intent extra. Create
 * mode hides the member list. Edit mode shows the list, a delete icon and a save label. initData
 * fills the member list with placeholder beans. The two setting bars open the member picker and
 * the group-name screen.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.widget.layout.SettingBar;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.home.onclass.adapter.GroupMemberAdapter;
import com.evtatra.mobilestudent.signsystem.bean.OnceSignInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupingActivity extends MyActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.sr_choose_groupmember)
    SettingBar srChooseGroupmember;
    @BindView(R.id.sr_create_group_name)
    SettingBar srCreateGroupName;
    @BindView(R.id.tv_button)
    TextView tvButton;
    GroupMemberAdapter adapter;
    String type;
    public List<OnceSignInfoBean> adapterList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_grouping;
    }

    @Override
    protected void initView() {
        // The caller must pass a "type" extra. If it is missing, type is null and the equals call
        // below throws.
        type = getIntent().getStringExtra("type");
        // Only the exact value "创建" selects create mode; any other value falls through to edit
        // mode.
        if(type.equals("创建")){
            recyclerview.setVisibility(View.GONE);
            setTitle("创建小组");
            tvButton.setText("创建");
        }else {
            recyclerview.setVisibility(View.VISIBLE);
            setTitle("编辑小组");
            setRightIcon(R.mipmap.class_delete);
            tvButton.setText("保存");
        }
        // The adapter is created here but attached in initData, so initView must run first or
        // setAdapter receives null.
        adapter = new GroupMemberAdapter(this);

    }

    @Override
    protected void initData() {
        OnceSignInfoBean bean = new OnceSignInfoBean();OnceSignInfoBean bean1 = new OnceSignInfoBean();
        OnceSignInfoBean bean2 = new OnceSignInfoBean();
        // The list gets six entries but only three distinct objects, because each bean is added
        // twice across these two lines.
        adapterList.add(bean);adapterList.add(bean1);adapterList.add(bean2);
        adapterList.add(bean);adapterList.add(bean1);adapterList.add(bean2);
        recyclerview.setAdapter(adapter);
        // setData runs after setAdapter, so the RecyclerView already holds the adapter when the
        // rows arrive.
        adapter.setData(adapterList);
    }

    /**
     * Both bars only open another screen; no result is read back here.
     */
    @OnClick({R.id.sr_choose_groupmember, R.id.sr_create_group_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sr_choose_groupmember:
                startActivity(ChooseGroupMemberActivity.class);
                break;
            case R.id.sr_create_group_name:
                startActivity(CreateGroupNameActivity.class);
                break;
        }
    }
}
