/*
 * Shows the team-member message page by inflating fragment_check_team_member_leave_message;
 * initView and initData are empty, so the page holds only what that layout defines.
 */
package com.evtatra.mobilestudent.home.resource.Fragment;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;

/**
 * 学生页面：查看小组作品——小组成员留言的界面
 */
public class CheckTeamMemberLeaveMessageFragment extends MyLazyFragment {

    public static CheckTeamMemberLeaveMessageFragment newInstance() {
        return new CheckTeamMemberLeaveMessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_team_member_leave_message;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
