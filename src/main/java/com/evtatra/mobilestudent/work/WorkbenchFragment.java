/*
 * Workbench tab hosted by HomeActivity that shows a set of entry rows and routes taps on them. The
 * layout comes from fragment_work. initView then dims the icons of four entries. onClick either
 * opens the homework, study or leave-request screen or, for those same four dimmed entries, only
 * shows a toast saying the feature is still being updated. Nothing is loaded, so initData stays
 * empty.
 */
package com.evtatra.mobilestudent.work;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.ui.activity.HomeActivity;
import com.evtatra.mobilestudent.work.homeWork.activity.HomeWorkResourceActivity;
import com.evtatra.mobilestudent.work.leavemanagement.activity.AskForLeaveActivity;
import com.evtatra.mobilestudent.work.study.StudyMasterActivity;

public class WorkbenchFragment extends MyLazyFragment<HomeActivity> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_resource_library)
    RelativeLayout rlResourceLibrary;
    @BindView(R.id.rl_homework)
    RelativeLayout rlHomework;
    @BindView(R.id.rl_study_leave)
    RelativeLayout rlStudyLeave;
    @BindView(R.id.rl_study)
    RelativeLayout rlStudy;
    @BindView(R.id.rl_study_test)
    RelativeLayout rlStudyTest;
    @BindView(R.id.rl_study_statistics)
    RelativeLayout rlStudyStatistics;
    @BindView(R.id.rl_study_sign)
    RelativeLayout rlStudySign;
    @BindView(R.id.iv_resource_library)
    ImageView ivResourceLibrary;
    @BindView(R.id.iv_study_leave)
    ImageView ivStudyLeave;
    @BindView(R.id.iv_study)
    ImageView ivStudy;
    @BindView(R.id.iv_study_test)
    ImageView ivStudyTest;
    @BindView(R.id.iv_study_statistics)
    ImageView ivStudyStatistics;
    @BindView(R.id.iv_study_sign)
    ImageView ivStudySign;

    public static WorkbenchFragment newInstance() {
        return new WorkbenchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initView() {
        ivResourceLibrary.setAlpha(100);
        ivStudyTest.setAlpha(100);
        ivStudyStatistics.setAlpha(100);
        ivStudySign.setAlpha(100);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rl_resource_library, R.id.rl_homework, R.id.rl_study, R.id.rl_study_leave, R.id.rl_study_test,
            R.id.rl_study_statistics, R.id.rl_study_sign})
    public void onClick(View view) {
        // One Intent is built up front, but only the homework and study branches fill it and use
        // it. The leave branch goes through the base class's class-based startActivity overload
        // instead.
        Intent intent = new Intent();

        switch (view.getId()) {
            // Entries that are not yet available: each one only shows the "still being updated"
            // message and navigates nowhere.
            case R.id.rl_resource_library:
                toast("功能持续更新中");
                break;
            case R.id.rl_homework:
                intent.setClass(getActivity(), HomeWorkResourceActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_study:
                intent.setClass(getActivity(), StudyMasterActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_study_leave:
                startActivity(AskForLeaveActivity.class);
                break;
            case R.id.rl_study_test:
                toast("功能持续更新中");
                break;
            case R.id.rl_study_statistics:
                toast("功能持续更新中");
                break;
            case R.id.rl_study_sign:
                toast("功能持续更新中");
                break;
        }
    }
}
