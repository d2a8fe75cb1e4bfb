/*
 * Shows a screen for choosing who a resource is sent to. It sets the page title in initView and
 * puts ChooseClassSendFragment into fl_container in initData. The back arrow closes the screen.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.home.resource.Fragment.ChooseClassSendFragment;

/**
 * 选择发送对象：页面内放置选择班级的列表（ChooseClassSendFragment）
 */
public class ChooseStudentAndSendActivity extends MyActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_student_and_send;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
        // The title is set in code, so the layout's own title text is always replaced here.
        tvTitle.setText("选择发送对象");
    }

    @Override
    protected void initData() {
        // replace clears whatever fragment fl_container already holds, so the container ends up
        // with a single class-selection fragment. commit() is asynchronous, so the fragment
        // appears only once the pending transaction runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, ChooseClassSendFragment.newInstance())
                .commit();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // Finishing returns the user to the previous screen without sending anything.
        finish();
    }
}
