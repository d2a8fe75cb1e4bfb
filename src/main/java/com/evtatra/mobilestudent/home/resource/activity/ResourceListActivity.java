/*
 * Supplies the title and the two tab fragments for the resource list. MyCourseTaskListActivity
 * takes care of the page and the tabs.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import androidx.fragment.app.Fragment;

import com.evtatra.mobilestudent.common.MyCourseTaskListActivity;
import com.evtatra.mobilestudent.home.resource.Fragment.EndResourceFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.UnderWayResourceFragment;

/**
 * 本节课（Common.currentCourseTimeId）的资源：进行中 / 已结束两个选项卡
 */
public class ResourceListActivity extends MyCourseTaskListActivity {

    @Override
    protected String getTitleText() {
        // This title text is handed to the base class for display.
        return "资源";
    }

    @Override
    protected Fragment[] getFragments() {
        // The array order is the tab order: in-progress resources at index 0, ended ones at index
        // 1.
        return new Fragment[]{UnderWayResourceFragment.newInstance(), EndResourceFragment.newInstance()};
    }
}
