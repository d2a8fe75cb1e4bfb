/*
 * Same as the view-only screen, except the field stays enabled so the loaded plan text can be
 * changed.
 */
package com.evtatra.mobilestudent.home.lessonpreparation.activity;

/**
 * 编辑授课计划：显示所选计划的内容，可修改。Extras 与 CheckDisableTeachingPlanActivity 相同
 */
public class EditTeachingPlanActivity extends CheckDisableTeachingPlanActivity {

    @Override
    protected void initData() {
        tvTitle.setText("编辑授课计划");
        etPlanInfo.setText(getPlanInfo());
    }
}
