/*
 * Homework version of the task list screen: supplies the title and the ongoing and finished
 * fragments, in the order of the tab titles.
 */
package com.evtatra.mobilestudent.home.homework.activity;

import androidx.fragment.app.Fragment;

import com.evtatra.mobilestudent.common.MyCourseTaskListActivity;
import com.evtatra.mobilestudent.home.homework.fragment.EndHomeworkFragment;
import com.evtatra.mobilestudent.home.homework.fragment.SendHomeworkFragment;

/**
 * 本节课（Common.currentCourseTimeId）的作业：进行中 / 已结束两个选项卡
 */
public class HomeworkListActivity extends MyCourseTaskListActivity {

    @Override
    protected String getTitleText() {
        return "作业";
    }

    @Override
    protected Fragment[] getFragments() {
        // Fresh fragments are made on each call; the base asks once, in initData.
        return new Fragment[]{SendHomeworkFragment.newInstance(), EndHomeworkFragment.newInstance()};
    }
}
