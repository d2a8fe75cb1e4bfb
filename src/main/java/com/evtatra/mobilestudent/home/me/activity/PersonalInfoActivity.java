/*
 * Shows the current user's name and account from the global Common values and links to the
 * password change screen. The activity stays registered with EventBus while it exists. It closes
 * itself when a finishToLogin message arrives, which ChangePasswordActivity and MySettingActivity
 * post when the session ends.
 */
package com.evtatra.mobilestudent.home.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoActivity extends MyActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.my_iv_user_photo)
    ImageView mIvUserPhoto;
    @BindView(R.id.rl_personal_info_update_user_photo)
    RelativeLayout mPersonalInfoUpdateUserPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_account)
    TextView tvUserAccount;
    @BindView(R.id.rl_change_password)
    RelativeLayout mChangePassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Read once in initData, so a later change to Common is not shown until the screen is
        // created again.
        tvUserName.setText(Common.currentUserName);
        tvUserAccount.setText(Common.currentUserId);

    }

    @OnClick({R.id.rl_personal_info_update_user_photo, R.id.rl_change_password, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_personal_info_update_user_photo:
                toast("功能持续更新中");
                break;
            case R.id.rl_change_password:
                startActivity(ChangePasswordActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * EventBus的使用
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus throws when an already
        // registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onStop keeps the screen listening while another
        // activity, like the password screen, covers it, so it still receives finishToLogin.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN delivery makes finish run on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("finishToLogin")) {
            finish();
        }
    }
}
