/*
 * Displays the activity_student_assessment_mark_detail layout with no view setup or data loading;
 * StudentAssessmentActivity opens it when an rl_evaluate_detail child is clicked.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;

public class StudentAssessmentMarkDetailActivity extends MyActivity {

    public StudentAssessmentMarkDetailActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_assessment_mark_detail;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
