/*
 * Shows the resources of one course. initView reads the CourseBean from extra "bean", copies its
 * course and teacher ids into static Common fields and puts the course name in the title. initData
 * then places an UnderWayResourceFragment in list mode 1 into fl_content. The search icon opens
 * StudyResourceSearchActivity limited to this course, which also depends on those Common fields
 * being set first.
 */
package com.evtatra.mobilestudent.work.study.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.home.resource.Fragment.UnderWayResourceFragment;
import com.evtatra.mobilestudent.work.study.bean.CourseBean;

/**
 * 学习：一门课程的资源列表（可按发送状态筛选），右上角搜索本课程的资源
 */
public class StudyResourceActivity extends MyActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_resource;
    }

    @Override
    protected void initView() {
        CourseBean bean = (CourseBean) getIntent().getSerializableExtra("bean");
        // Without the extra, the title stays as laid out and the Common ids keep whatever an
        // earlier screen stored there.
        if (bean != null) {
            // 资源列表按这门课程和任课老师查询
            Common.study_couese_id = bean.getCourseId();
            Common.study_teacher_id = bean.getTeacherId();
            tvTitle.setText(bean.getCourseName());
        }
    }

    @Override
    protected void initData() {
        UnderWayResourceFragment fragment = UnderWayResourceFragment.newInstance();
        // Mode 1 is this course list; the search screen maps its own codes to modes 2 and 4.
        fragment.setPageIndex(1);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, StudyResourceSearchActivity.class);
                // SEARCH_COURSE makes the search screen use list mode 2, which works with the
                // course id stored in Common above.
                intent.putExtra("pageIndex", StudyResourceSearchActivity.SEARCH_COURSE);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
