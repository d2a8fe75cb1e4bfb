package com.evtatra.mobilestudent.home.resource.activity;

/**
 * 查看小组未评分的留言：与个人未评分留言相同的页面（留言图片，点“评分”进入 GiveMarkActivity）
 */
public class CheckNoScoreTeamLeaveMessageActivity extends CheckNoScorePersonalLeaveMessageActivity {
}
