/*
 * Supplies the title and the tab pages to the shared course task list screen, which builds the
 * tabs from them.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import androidx.fragment.app.Fragment;

import com.evtatra.mobilestudent.common.MyCourseTaskListActivity;
import com.evtatra.mobilestudent.home.interaction.fragment.EndInteractionFragment;
import com.evtatra.mobilestudent.home.interaction.fragment.UnderWayInteractionFragment;

/**
 * 本节课（Common.currentCourseTimeId）的互动：进行中 / 已结束两个选项卡
 */
public class InteractionListActivity extends MyCourseTaskListActivity {

    @Override
    protected String getTitleText() {
        return "互动";
    }

    @Override
    protected Fragment[] getFragments() {
        // The array order sets the tab order: underway interactions first, ended ones second.
        // Fresh fragment instances are made on each call.
        return new Fragment[]{UnderWayInteractionFragment.newInstance(), EndInteractionFragment.newInstance()};
    }
}
