/*
 * Shows one student's rating record, which arrives through the launching Intent. initData reads
 * the StuRateInfo extra, copies its five category scores into fields and then calls updateUI.
 * updateUI fills the header with the current user's name, account and avatar, formats the record's
 * creation time, and prints the average and each category score with a 分 suffix. The back button
 * closes the screen.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.image.ImageLoader;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.bean.StuRateInfo;
import com.evtatra.mobilestudent.common.MyActivity;

public class CheckStudentAssessmentActivity extends MyActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_groupmember_user_photo)
    ImageView ivGroupmemberUserPhoto;
    @BindView(R.id.stuname)
    TextView stuname;
    @BindView(R.id.stuaccount)
    TextView stuaccount;
    @BindView(R.id.ll_class_mark)
    RelativeLayout llClassMark;
    @BindView(R.id.tv_teaching_attitude_score)
    TextView tvTeachingAttitudeScore;
    @BindView(R.id.tv_teaching_method_score)
    TextView tvTeachingMethodScore;
    @BindView(R.id.tv_professional_skills_score)
    TextView tvProfessionalSkillsScore;
    @BindView(R.id.tv_classroom_performance_score)
    TextView tvClassroomPerformanceScore;
    @BindView(R.id.tv_teaching_effectiveness)
    TextView tvTeachingEffectiveness;
    @BindView(R.id.tv_score_date)
    TextView tvScoreDate;
    @BindView(R.id.tv_score)
    TextView tvScore;
    /**
     * Set only in initData from the Intent extra; updateUI reads it, so updateUI must run after
     * that assignment.
     */
    StuRateInfo stuRateInfo;
    /**
     * The five score fields are copied from stuRateInfo before updateUI and shown as they are; a
     * float prints in Java's default form, so 4.0f appears as 4.0分.
     */
    float teachingAttitudeScore;
    float teachingMethodScore;
    float professionalSkillsScore;
    float classroomPerformanceScore;
    float teachingEffectivenessScore;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_assessment_new;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {
        // Expects the launcher to have put a Serializable StuRateInfo under the key "stuRateInfo";
        // every later line dereferences it.
        stuRateInfo= (StuRateInfo) getIntent().getSerializableExtra("stuRateInfo");
        teachingAttitudeScore=stuRateInfo.getTeachingAttitudeScore();
        teachingMethodScore=stuRateInfo.getTeachingMethodScore();
        professionalSkillsScore=stuRateInfo.getProfessionalSkillsScore();
        classroomPerformanceScore=stuRateInfo.getClassroomPerformanceScore();
        teachingEffectivenessScore=stuRateInfo.getTeachingEffectivenessScore();
        updateUI();
    }
    private void updateUI(){
        stuname.setText(Common.currentUserName);
        stuaccount.setText(Common.currentUserId);
        // Only the codes "1" and "2" choose a default avatar; any other value leaves the image
        // view as the layout defines it.
        if("1".equals(Common.currentUserSex)){
            ImageLoader.with(getActivity()).circle().load(R.mipmap.my_default001).into(ivGroupmemberUserPhoto);
        }else if ("2".equals(Common.currentUserSex)){
            ImageLoader.with(getActivity()).circle().load(R.mipmap.my_default002).into(ivGroupmemberUserPhoto);
        }
        // createTime is expected as yyyy-MM-dd HH:mm:ss. Splitting on the space gives the date and
        // time parts, the date is split on hyphens and rejoined with slashes, and substring(0,5)
        // keeps HH:mm, so the label reads yyyy/MM/dd HH:mm.
        String[] createTimeStr=stuRateInfo.getCreateTime().split(" ");
        String[] dateStr=createTimeStr[0].split("-");
        tvScoreDate.setText(dateStr[0]+"/"+dateStr[1]+"/"+dateStr[2]+" "+createTimeStr[1].substring(0,5));
        tvScore.setText(stuRateInfo.getAvgScore()+"分");
        tvTeachingAttitudeScore.setText(teachingAttitudeScore+"分");
        tvTeachingMethodScore.setText(teachingMethodScore+"分");
        tvProfessionalSkillsScore.setText(professionalSkillsScore+"分");
        tvClassroomPerformanceScore.setText(classroomPerformanceScore+"分");
        tvTeachingEffectiveness.setText(teachingEffectivenessScore+"分");
    }

    /**
     * Only iv_back is wired here, and it finishes the activity.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
