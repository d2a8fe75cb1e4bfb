/*
 * Shows a student's five teacher-rating scores as half-scale star bars with point labels, lets the
 * student change them, and submits them after a confirmation dialog. initData reads a StuRateInfo
 * from the launching Intent into five float fields, and updateUI copies those fields to the bars
 * and labels. After that, onRatingChange keeps each field and its label in step with its bar.
 * commitMark sends the fields together with course, teacher and student ids held in Common, and
 * closes the screen when the server answers with code 200.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.bean.StuRateInfo;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.ui.dialog.MessageDialog;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for rating changes on the five bars; the item and child click callbacks come from the
 * adapter listener interfaces.
 */
public class StudentAssessmentActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener,
        BaseRecyclerViewAdapter.OnChildClickListener, BaseRatingBar.OnRatingChangeListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_teaching_effectiveness)
    TextView tvTeachingEffectiveness;
    @BindView(R.id.tv_classroom_performance_score)
    TextView tvClassroomPerformanceScore;
    @BindView(R.id.tv_professional_skills_score)
    TextView tvProfessionalSkillsScore;
    @BindView(R.id.tv_teaching_attitude_score)
    TextView tvTeachingAttitudeScore;
    @BindView(R.id.tv_teaching_method_score)
    TextView tvTeachingMethodScore;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv_commit_score)
    TextView tvCommitScore;

    @BindView(R.id.srb_professional_skills)
    ScaleRatingBar srbProfessionalSkills;
    @BindView(R.id.srb_teaching_effectiveness)
    ScaleRatingBar srbTeachingEffectiveness;
    @BindView(R.id.srb_teaching_attitude)
    ScaleRatingBar srbTeachingAttitude;
    @BindView(R.id.srb_classroom_performance)
    ScaleRatingBar srbClassroomPerformance;
    @BindView(R.id.srb_teaching_method)
    ScaleRatingBar srbTeachingMethod;

    /**
     * Rating record passed in the Intent extra "stuRateInfo"; it is only read in initData.
     */
    StuRateInfo stuRateInfo;

    /**
     * Current scores on the point scale, which is twice the star count shown by the matching bar.
     * These fields, not the bars, are what commitMark sends.
     */
    float teachingEffectivenessScore;
    float classroomPerformanceScore;
    float professionalSkillsScore;
    float teachingAttitudeScore;
    float teachingMethodScore;

    /**
     * Parser for the response bodies handled in commitMark.
     */
    Gson gson = new Gson();

    public StudentAssessmentActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_assessment;
    }

    @Override
    protected void initView() {
        //状态栏设置
        getStatusBarConfig()
                .statusBarDarkFont(false)
                .init();
        // All five bars report to the same onRatingChange, which tells them apart by view id.
        srbTeachingAttitude.setOnRatingChangeListener(this);
        srbTeachingMethod.setOnRatingChangeListener(this);
        srbProfessionalSkills.setOnRatingChangeListener(this);
        srbClassroomPerformance.setOnRatingChangeListener(this);
        srbTeachingEffectiveness.setOnRatingChangeListener(this);
    }

    @Override
    protected void initData() {
        // The launching Intent must carry a StuRateInfo under this key, because its getters are
        // called directly on the result.
        stuRateInfo = (StuRateInfo) getIntent().getSerializableExtra("stuRateInfo");
        teachingAttitudeScore = stuRateInfo.getTeachingAttitudeScore();
        teachingMethodScore = stuRateInfo.getTeachingMethodScore();
        professionalSkillsScore = stuRateInfo.getProfessionalSkillsScore();
        classroomPerformanceScore = stuRateInfo.getClassroomPerformanceScore();
        teachingEffectivenessScore = stuRateInfo.getTeachingEffectivenessScore();
        updateUI();
    }

    /**
     * Pushes the five score fields to the UI. Each bar gets half the score and each label gets the
     * score followed by 分, so a score of 7.0 shows 3.5 stars and the text 7.0分.
     */
    private void updateUI() {
        srbTeachingAttitude.setRating(teachingAttitudeScore / 2);
        srbTeachingMethod.setRating(teachingMethodScore / 2);
        srbProfessionalSkills.setRating(professionalSkillsScore / 2);
        srbClassroomPerformance.setRating(classroomPerformanceScore / 2);
        srbTeachingEffectiveness.setRating(teachingEffectivenessScore / 2);

        tvTeachingAttitudeScore.setText(teachingAttitudeScore + "分");
        tvTeachingMethodScore.setText(teachingMethodScore + "分");
        tvProfessionalSkillsScore.setText(professionalSkillsScore + "分");
        tvClassroomPerformanceScore.setText(classroomPerformanceScore + "分");
        tvTeachingEffectiveness.setText(teachingEffectivenessScore + "分");

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
    }

    /**
     * A child view with id rl_evaluate_detail opens StudentAssessmentMarkDetailActivity; any other
     * child id does nothing.
     */
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.rl_evaluate_detail:
                startActivity(StudentAssessmentMarkDetailActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Turns a bar's star value back into points by doubling it, so 4.5 stars becomes 9.0. The
     * result goes to both the label and the score field for that bar, which is picked by view id;
     * an unlisted id changes nothing. fromUser is not checked, so every rating change lands here.
     */
    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        switch (ratingBar.getId()) {
            case R.id.srb_teaching_attitude:
                tvTeachingAttitudeScore.setText(2 * rating + "分");
                teachingAttitudeScore = 2 * rating;
                break;
            case R.id.srb_teaching_method:
                tvTeachingMethodScore.setText(2 * rating + "分");
                teachingMethodScore = 2 * rating;
                break;
            case R.id.srb_professional_skills:
                tvProfessionalSkillsScore.setText(2 * rating + "分");
                professionalSkillsScore = 2 * rating;
                break;
            case R.id.srb_classroom_performance:
                tvClassroomPerformanceScore.setText(2 * rating + "分");
                classroomPerformanceScore = 2 * rating;
                break;
            case R.id.srb_teaching_effectiveness:
                tvTeachingEffectiveness.setText(2 * rating + "分");
                teachingEffectivenessScore = 2 * rating;
                break;
        }
    }

    /**
     * Back closes the screen. The commit button only opens a confirmation dialog that touching
     * outside cannot dismiss. commitMark runs only from its confirm button, and cancel leaves the
     * screen as it is.
     */
    @OnClick({R.id.iv_back, R.id.tv_commit_score})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit_score:
                new MessageDialog.Builder(getActivity())
                        .setTitle("评分后不可重新评分")
                        .setMessage("是否确定评分？")
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setCanceledOnTouchOutside(false)
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                commitMark();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Posts the current scores as a JSON body and handles the reply. The loading indicator shown
     * first is hidden again on every callback path below.
     */
    private void commitMark() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        // If a put throws, the stack trace is printed and the request is still sent with whatever
        // keys were added before the failure.
        try {
            // The course time and teacher ids come from Common.currentCourseListBean, which must
            // be set before this runs; the student id comes from Common.currentUserId.
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("teacherId", Common.currentCourseListBean.getTeacherId());
            dataobj.put("studentId", Common.currentUserId);
            dataobj.put("teachingAttitudeScore", teachingAttitudeScore);
            dataobj.put("teachingMethodScore", teachingMethodScore);
            dataobj.put("professionalSkillsScore", professionalSkillsScore);
            dataobj.put("classroomPerformanceScore", classroomPerformanceScore);
            dataobj.put("teachingEffectivenessScore", teachingEffectivenessScore);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("评价参数", dataobj.toString());
        // The call is asynchronous: the callbacks run later, so no result is known when commitMark
        // returns.
        MyApplication.getInstance().getInterfaces().studentRate(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // An absent response or body ends here with loading hidden and nothing parsed.
                if (response == null || response.body() == null) {
                    toast("");
                    showComplete();
                    return;
                }
                // Loading is hidden before parsing, so it is gone whatever the body holds.
                showComplete();
                Type type = new TypeToken<BaseDataBean>() {
                }.getType();
                BaseDataBean bean = gson.fromJson(response.body(), type);
                // Only code 200 closes the screen and toasts success. Any other code keeps the
                // screen open and shows the server's msg, so the student can submit again.
                if (bean.getCode() == 200) {
                    finish();
                    toast("评分成功");
                } else {
                    toast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure shows the throwable's message and hides loading; the screen
                // stays open.
                toast(t.getMessage());
                showComplete();
            }
        });
    }
}
