package com.evtatra.mobilestudent.home.homework.activity;

import com.evtatra.mobilestudent.home.resource.activity.CheckNoScorePersonalLeaveMessageActivity;

/**
 * 查看学生个人作业并评分：与查看个人未评分留言相同的页面（作答图片，点“评分”进入 GiveMarkActivity）
 */
public class CheckPersonalHomeworkMarkActivity extends CheckNoScorePersonalLeaveMessageActivity {
}
