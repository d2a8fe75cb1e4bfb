/*
 * Sets up the screen for a team resource message that has already been scored. It uses
 * activity_check_team_mark as the layout, asks for light status-bar text in initView, and loads no
 * data in initData. The expandable text, avatar row and link text are bound by ButterKnife.
 * Tapping the link opens the team unscored-message page.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.widget.discussionavatarview.DiscussionAvatarView;

/**
 * 查看小组已评分的资源留言：组员头像、评语；“查看小组留言”打开小组留言页
 */
public class CheckTeamMarkActivity extends MyActivity {
    /**
     * The view ids must exist in activity_check_team_mark, because ButterKnife looks each one up
     * when it binds the views.
     */
    @BindView(R.id.etv)
    ExpandableTextView mETV;
    @BindView(R.id.dav)
    DiscussionAvatarView mDiscussAva;
    @BindView(R.id.tv_check_team_leave_message)
    TextView tvCheckTeamLeaveMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_team_mark;
    }

    @Override
    protected void initView() {
        // Passing false to statusBarDarkFont requests light status-bar text rather than dark,
        // which suits a dark header.
        getStatusBarConfig().statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_check_team_leave_message)
    public void onClick(View view) {
        // The team unscored-message page adds nothing to the personal one it extends, so this tap
        // opens the same page the personal flow uses.
        startActivity(CheckNoScoreTeamLeaveMessageActivity.class);
    }
}
