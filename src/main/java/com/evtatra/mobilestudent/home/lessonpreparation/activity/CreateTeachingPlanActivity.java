/*
 * Reuses the plan screen for a new plan, leaving the field empty and editable with a numbered
 * hint, such as 第3次授课计划 when planCount is "3".
 */
package com.evtatra.mobilestudent.home.lessonpreparation.activity;

/**
 * 新建授课计划。Extras："planCount"（新计划的序号）、"courseInfo"（JobCourseListBean）
 */
public class CreateTeachingPlanActivity extends CheckDisableTeachingPlanActivity {

    @Override
    protected void initData() {
        tvTitle.setText("新建授课计划");
        etPlanInfo.setHint("第" + getIntent().getStringExtra("planCount") + "次授课计划");
    }
}
