/*
 * Shows two sets of figures for the course session held in Common.currentCourseListBean: the whole
 * class's assessment figures in the header and the current user's own mark below. The user can
 * pull down to reload both. initView sets up the bars and the refresh listener. initData and every
 * refresh then send two independent Retrofit requests, both built from that shared course bean.
 * Each reply is a JSON string parsed with Gson. A code of 200 passes its data to updateUI or
 * updateStudentUI, which copy the values into the bound views. The collapsing toolbar reports
 * scrim changes back here so the title, the back icon and the status bar text can switch colours.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.image.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.bean.ClassRateInfo;
import com.evtatra.mobilestudent.bean.StudentClassMarkBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.widget.CircularProgressView;
import com.evtatra.mobilestudent.widget.XCollapsingToolbarLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the scrim listener so that the collapsing toolbar can call onScrimsStateChange;
 * initView performs the registration.
 */
public class ClassAssessmentActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener {

    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.abl_test_bar)
    AppBarLayout ablTestBar;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_inter_percent)
    TextView tvInterPercent;
    @BindView(R.id.cpv_inter_percent)
    CircularProgressView cpvInterPercent;
    @BindView(R.id.tv_resource_percent)
    TextView tvResourcePercent;
    @BindView(R.id.cpv_resource_percent)
    CircularProgressView cpvResourcePercent;
    @BindView(R.id.tv_raisehand_percent)
    TextView tvRaisehandPercent;
    @BindView(R.id.cpv_raisehand_percent)
    CircularProgressView cpvRaisehandPercent;
    @BindView(R.id.tv_sign_percent)
    TextView tvSignPercent;
    @BindView(R.id.cpv_sign_percent)
    CircularProgressView cpvSignPercent;
    @BindView(R.id.tv_interAvgScore)
    TextView tvInterAvgScore;
    @BindView(R.id.tv_resourceAvgScore)
    TextView tvResourceAvgScore;
    @BindView(R.id.tv_qusetionAvgScore)
    TextView tvQusetionAvgScore;
    @BindView(R.id.tv_giveFabulousCount)
    TextView tvGiveFabulousCount;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.srb_class_score)
    ScaleRatingBar srbClassScore;
    @BindView(R.id.tv_class_score)
    TextView tvClassScore;
    @BindView(R.id.tv_tea_give_class_mark)
    TextView tvTeaGiveClassMark;
    @BindView(R.id.ll_resource_detail)
    LinearLayout llResourceDetail;

    @BindView(R.id.iv_groupmember_user_photo)
    ImageView ivGroupmemberUserPhoto;
    @BindView(R.id.stuname)
    TextView stuname;
    @BindView(R.id.stuaccount)
    TextView stuaccount;
    @BindView(R.id.rl_groupmember_bg)
    RelativeLayout rlGroupmemberBg;
    @BindView(R.id.srb_stu_performence_score)
    ScaleRatingBar srbStuPerformenceScore;
    @BindView(R.id.tv_stu_inter_percent)
    TextView tvStuInterPercent;
    @BindView(R.id.tv_stu_resource_percent)
    TextView tvStuResourcePercent;
    @BindView(R.id.tv_stu_raisehand_percent)
    TextView tvStuRaisehandPercent;
    @BindView(R.id.tv_stu_sign_percent)
    TextView tvStuSignPercent;
    @BindView(R.id.tv_stu_interAvgScore)
    TextView tvStuInterAvgScore;
    @BindView(R.id.tv_stu_resourceAvgScore)
    TextView tvStuResourceAvgScore;
    @BindView(R.id.tv_stu_qusetionAvgScore)
    TextView tvStuQusetionAvgScore;
    @BindView(R.id.tv_stu_giveFabulousCount)
    TextView tvStuGiveFabulousCount;
    @BindView(R.id.tv_stu_mark)
    TextView tvStuMark;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    /**
     * One Gson instance is shared by both response callbacks.
     */
    Gson gson = new Gson();
    /**
     * Holds the data from the last class reply with code 200; updateUI reads it and is called only
     * right after it is assigned.
     */
    ClassRateInfo classRateInfo;
    /**
     * Copied from classRateInfo on each successful class reply; if a later reply fails, the
     * earlier value stays.
     */
    String performanceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_assessment;
    }

    @Override
    protected void initView() {
        // Starts with light status bar text to match the expanded header; onScrimsStateChange
        // flips this when the scrim appears.
        getStatusBarConfig().statusBarDarkFont(false)//初始化状态栏操作必备代码
                .init();
        // Lets ImmersionBar offset the toolbar by the status bar height so the toolbar is not
        // drawn underneath the status bar.
        ImmersionBar.setTitleBar(this, mToolbar);

        mCollapsingToolbarLayout.setOnScrimsListener(this);
        // Both rating bars only display scores, so click and drag input is turned off on each.
        srbClassScore.setClickable(false);
        srbClassScore.setScrollable(false);
        srbStuPerformenceScore.setClickable(false);
        srbStuPerformenceScore.setScrollable(false);


        // Reads the shared course bean without a null check, so it must be set before this
        // activity starts; a class name A1 with count 30 shows as 教学班A1(30人).
        tvClassName.setText("教学班" + Common.currentCourseListBean.getClassName() + "(" + Common.currentCourseListBean.getCount() + "人)");

        // A pull re-runs both requests, but only the class-rate request calls finishRefresh, so
        // the spinner stops when that reply or failure arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getClassAssessmentRateInfo();
                getStuClassAssessmentMark();
            }
        });

    }

    @Override
    protected void initData() {
        // The two requests are sent together and may answer in either order; each fills its own
        // part of the screen, so no ordering between them is needed.
        getClassAssessmentRateInfo();
        getStuClassAssessmentMark();
    }


    /**
     * 学生的课堂评价
     */
    private void getStuClassAssessmentMark() {
        // Posts courseTimeId, classId and the current user id as studentInfo; a JSONException from
        // put is only printed, and the body is then sent without that key.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
            dataobj.put("studentInfo", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On Android, Retrofit delivers these callbacks on the main thread, so the views can be
        // updated directly inside them.
        MyApplication.getInstance().getInterfaces().getStuClassMark(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    // The reply is a list wrapper; the TypeToken keeps the generic element type
                    // StudentClassMarkBean so that Gson can build the right objects.
                    Type type = new TypeToken<BaseListBean<StudentClassMarkBean>>() {
                    }.getType();
                    BaseListBean<StudentClassMarkBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    // Only 200 updates the screen and only 500 shows the server message; any other
                    // code changes nothing and shows no message.
                    if (code == 200) {
                        updateStudentUI(bean.getData());
                    } else if (code == 500) {
                        toast(bean.getMsg());
                    }
                } else {
                    showComplete();
                    toast("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showComplete();
                // A network or conversion failure ends loading and shows the throwable's message.
                toast(t.getMessage());
            }
        });
    }

    private void updateStudentUI(List<StudentClassMarkBean> data) {
        // nothing to show without a mark record
        if (data == null || data.isEmpty()) {
            return;
        }
        // Only the first record is used; a sex value of "1" or "2" picks one of two bundled
        // avatars, and any other value leaves the image as it was.
        String studentSex = data.get(0).getStudentSex();
        StudentClassMarkBean bean = data.get(0);
        if ("1".equals(studentSex)) {
            ImageLoader.with(getActivity()).circle().load(R.mipmap.my_default001).into(ivGroupmemberUserPhoto);
        } else if ("2".equals(studentSex)) {
            ImageLoader.with(getActivity()).circle().load(R.mipmap.my_default002).into(ivGroupmemberUserPhoto);
        }
        stuname.setText(bean.getStudentName());
        stuaccount.setText(bean.getStudentId());
        // Concatenating an empty string turns each value into text the same way String.valueOf
        // would.
        tvStuInterPercent.setText(bean.getInterPercent() + "");
        tvStuResourcePercent.setText(bean.getResourcePercent() + "");
        tvStuRaisehandPercent.setText(bean.getRaiseHandPercent() + "");
        tvStuSignPercent.setText(bean.getSignPercent() + "");
        tvStuInterAvgScore.setText(bean.getInterAvgScore() + "");
        tvStuResourceAvgScore.setText(bean.getResourceAvgScore() + "");
        tvStuQusetionAvgScore.setText(bean.getQusetionAvgScore() + "");
        tvStuGiveFabulousCount.setText(bean.getGiveFabulousCount() + "");
        // The star bar gets half the score, while the label shows the full value followed by 分; a
        // score of 8 gives a rating of 4.0 and the text 8分.
        srbStuPerformenceScore.setRating(bean.getScore() / 2.0F);
        tvStuMark.setText(bean.getScore() + "分");

    }

    /**
     * 班级的课堂评价信息
     */
    private void getClassAssessmentRateInfo() {
        // Only this request shows the loading state, and each of its reply and failure paths calls
        // showComplete to end it.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
            // Unlike the student request, this body sends the class size as stuCount instead of a
            // user id.
            dataobj.put("stuCount", Common.currentCourseListBean.getCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().getClassRateInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    // refreshLayout is set to null once unbind has run, so this check covers a
                    // reply that arrives after the activity's views are released.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    Type type = new TypeToken<BaseDataBean<ClassRateInfo>>() {
                    }.getType();
                    BaseDataBean<ClassRateInfo> bean = gson.fromJson(response.body(), type);
                    // Any code other than 200 shows the server's msg here, whereas the student
                    // request shows it only for 500.
                    if (bean.getCode() == 200) {
                        classRateInfo = bean.getData();
                        // performanceId is taken before updateUI runs, so both values always come
                        // from the same reply.
                        performanceId = classRateInfo.getPerformanceId();
                        updateUI();
                    } else {
                        toast(bean.getMsg());
                    }


                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    private void updateUI() {
        // Each ring gets the percentage truncated to an int, while the label keeps the raw value;
        // a value of 87.5 would give the ring 87 and the text 87.5%.
        cpvInterPercent.setProgress((int) classRateInfo.getInterPercent());
        tvInterPercent.setText(classRateInfo.getInterPercent() + "%");
        cpvResourcePercent.setProgress((int) classRateInfo.getResourcePercent());
        tvResourcePercent.setText(classRateInfo.getResourcePercent() + "%");
        cpvRaisehandPercent.setProgress((int) classRateInfo.getRaiseHandPercent());
        tvRaisehandPercent.setText(classRateInfo.getRaiseHandPercent() + "%");
        cpvSignPercent.setProgress((int) classRateInfo.getSignPercent());
        tvSignPercent.setText(classRateInfo.getSignPercent() + "%");

        tvInterAvgScore.setText(classRateInfo.getInterAvgScore() + "");
        tvResourceAvgScore.setText(classRateInfo.getResourceAvgScore() + "");
        tvQusetionAvgScore.setText(classRateInfo.getQusetionAvgScore() + "");
        tvGiveFabulousCount.setText(classRateInfo.getGiveFabulousCount() + "");

        // The class score is halved for the star bar the same way the student score is, so a score
        // of 9 shows 4.5 stars and the text 9分.
        srbClassScore.setRating(classRateInfo.getScore() / 2.0F);
        tvClassScore.setText(classRateInfo.getScore() + "分");
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Only the back arrow is wired to this handler, through the binding class, and it closes
        // the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // When shown is true, the title shows the class name in text333 with the dark arrow and
        // dark status bar font. When it is false, the white text, white arrow, fixed page title
        // and light status bar font return, matching the setup in initView.
        if (shown) {
            tvTitle.setText(Common.currentCourseListBean.getClassName());
            tvTitle.setTextColor(getResources().getColor(R.color.text333));
            ivBack.setImageResource(R.mipmap.left_arrow);
            getStatusBarConfig().statusBarDarkFont(true)
                    .init();
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            ivBack.setImageResource(R.mipmap.left_arrow_white);
            tvTitle.setText("课堂评价");
            getStatusBarConfig().statusBarDarkFont(false)
                    .init();
        }
    }
}
