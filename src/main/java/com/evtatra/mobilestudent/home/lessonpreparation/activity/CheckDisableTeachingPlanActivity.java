/*
 * Shows a teaching plan read-only. initView fills the course name from the intent; initData sets
 * the title and the plan text and disables editing; getPlanInfo looks the text up in shared state.
 * The create and edit screens extend this class and replace only initData, so they share its
 * layout, course header and back button.
 */
package com.evtatra.mobilestudent.home.lessonpreparation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.work.bean.JobCourseListBean;
import com.evtatra.mobilestudent.work.bean.TeachPlanBean;

/**
 * 查看已停用的授课计划（只读）。Extras："courseInfo"（JobCourseListBean）、"sdPlanId"
 */
public class CheckDisableTeachingPlanActivity extends MyActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.et_plan_info)
    EditText etPlanInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teaching_plan_info;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
        JobCourseListBean course = (JobCourseListBean) getIntent().getSerializableExtra("courseInfo");
        // Without the extra, the course name keeps whatever the layout shows.
        if (course != null) {
            tvCourseName.setText(course.getCourseName());
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText("查看授课计划");
        etPlanInfo.setText(getPlanInfo());
        // Disabling the field is what makes this screen view-only; EditTeachingPlanActivity leaves
        // this step out.
        etPlanInfo.setEnabled(false);
    }

    /**
     * TeachingPlanListActivity 打开本页前把所点的计划放在 Common.teachPlanBean 中
     */
    protected String getPlanInfo() {
        TeachPlanBean plan = Common.teachPlanBean;
        String sdPlanId = getIntent().getStringExtra("sdPlanId");
        // Text is returned only when the shared plan matches the requested id. With sdPlanId "12"
        // and a stored plan of id "12", the plan text comes back; with a stored id "13", no stored
        // plan, or no extra, the result is empty.
        if (plan != null && sdPlanId != null && sdPlanId.equals(plan.getSdPlanId())) {
            return plan.getPlanInfo();
        }
        return "";
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }
}
