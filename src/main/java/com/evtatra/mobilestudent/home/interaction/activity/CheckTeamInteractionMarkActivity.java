/*
 * Shows a group's scored interaction. The base activity inflates the layout named by getLayoutId
 * and binds the annotated views. initView only adjusts the status bar, and the single click
 * handler opens the group message screen.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.home.resource.activity.CheckNoScoreTeamLeaveMessageActivity;
import com.evtatra.mobilestudent.widget.discussionavatarview.DiscussionAvatarView;

/**
 * 查看小组已评分的互动：组员头像、题目与选项、正确答案；“查看小组留言”打开小组留言页
 */
public class CheckTeamInteractionMarkActivity extends MyActivity {
    @BindView(R.id.dav)
    DiscussionAvatarView mDiscussAva;
    @BindView(R.id.tv_check_team_leave_message)
    TextView tvCheckTeamLeaveMessage;
    @BindView(R.id.iv_answer_a)
    ImageView ivAnswerA;
    @BindView(R.id.tv_answer_a)
    TextView tvAnswerA;
    @BindView(R.id.iv_answer_b)
    ImageView ivAnswerB;
    @BindView(R.id.tv_answer_b)
    TextView tvAnswerB;
    @BindView(R.id.iv_answer_c)
    ImageView ivAnswerC;
    @BindView(R.id.tv_answer_c)
    TextView tvAnswerC;
    @BindView(R.id.iv_answer_d)
    ImageView ivAnswerD;
    @BindView(R.id.tv_answer_d)
    TextView tvAnswerD;
    @BindView(R.id.ll_interaction_stem)
    LinearLayout llInteractionStem;
    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    @BindView(R.id.tv_corret_answer)
    TextView tvCorretAnswer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_team_interaction_mark;
    }

    @Override
    protected void initView() {
        // statusBarDarkFont(false) asks for light status-bar icons, and init() applies the chained
        // setting.
        getStatusBarConfig().statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {

    }

    /**
     * Bound only to tv_check_team_leave_message, so view is always that TextView, and the target
     * screen is started with no extras.
     */
    @OnClick(R.id.tv_check_team_leave_message)
    public void onClick(View view) {
        startActivity(CheckNoScoreTeamLeaveMessageActivity.class);
    }
}
