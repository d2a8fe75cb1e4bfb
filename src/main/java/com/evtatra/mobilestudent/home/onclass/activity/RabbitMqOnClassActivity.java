/*
 * Shows a student's live class screen for one course session. It fills static course details from
 * fields on Common, then asks the server for three things: the session status, the student's
 * praise state and the raise-hand state. It asks on first load, on each resume, on pull-to-refresh
 * and on a refresh event. The status result drives updateUI, which seeds the shared
 * elapsed-seconds counter on Common and starts or stops the application-level class timer. The
 * timer's ticks come back as SecondEvent messages that redraw the elapsed time. Clicks open
 * related screens, toggle praise or raise a hand, and each successful action also sends a RabbitMQ
 * message (a CMD number plus target teacher ids) so the teacher side can react.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.bean.ChangeClassStatusBean;
import com.evtatra.mobilestudent.bean.RaiseHandBean;
import com.evtatra.mobilestudent.bean.SecondEvent;
import com.evtatra.mobilestudent.bean.StuGiveFabulousCountBean;
import com.evtatra.mobilestudent.bean.StuRateInfo;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.askquestion.AskQuestionActivity;
import com.evtatra.mobilestudent.home.homework.activity.HomeworkListActivity;
import com.evtatra.mobilestudent.home.interaction.activity.InteractionListActivity;
import com.evtatra.mobilestudent.home.resource.activity.ResourceListActivity;
import com.evtatra.mobilestudent.rabbitmq.RabbitHandler;
import com.evtatra.mobilestudent.signsystem.activity.StudentSignRecordListActivity;
import com.evtatra.mobilestudent.utils.DateUtil;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>功能描述:   学生上课界面
 */
public class RabbitMqOnClassActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_is_coursing)
    ImageView ivIsCoursing;
    @BindView(R.id.tv_class_status)
    TextView tvClassStatus;
    @BindView(R.id.iv_onclass_play)
    ImageView ivOnclassPlay;
    @BindView(R.id.tv_already_class_time)
    TextView tvAlreadyClassTime;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_course_code)
    TextView tvCourseCode;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.iv_class_position)
    ImageView ivClassPosition;
    @BindView(R.id.tv_course_district)
    TextView tvCourseDistrict;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.iv_class_people)
    ImageView ivClassPeople;
    @BindView(R.id.tv_class_count)
    TextView tvClassCount;
    @BindView(R.id.iv_give_fabulous)
    ImageView ivGiveFabulous;
    @BindView(R.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R.id.ll_onclass_info_bg)
    LinearLayout llOnclassInfoBg;
    @BindView(R.id.iv_hand)
    ImageView ivHand;
    @BindView(R.id.iv_class_time)
    ImageView ivClassTime;
    @BindView(R.id.tv_raise_hand)
    TextView tvRaiseHand;
    @BindView(R.id.tv_online_student_count)
    TextView tvOnlineStudentCount;
    @BindView(R.id.rl_ask_question)
    RelativeLayout rlAskQuestion;
    @BindView(R.id.rl_bg_raise_hand)
    RelativeLayout rlBgRaiseHand;
    @BindView(R.id.rl_onclass_button_bg)
    RelativeLayout rlOnclassButtonBg;
    /**
     * Filled only by getCourseTimeStatus. onClassStartTime becomes "" when the server gives no
     * start time, and updateUI reads that as "not started yet". onClassEndTime is not cleared in
     * that case, so it keeps any earlier value.
     */
    private String onClassStartTime, onClassEndTime, courseStatus;
    @BindView(R.id.rl_onclass_resource)
    RelativeLayout rlOnclassResource;
    @BindView(R.id.rl_onclass_homework)
    RelativeLayout rlOnclassHomework;
    @BindView(R.id.rl_onclass_student)
    RelativeLayout rlOnclassStudent;
    @BindView(R.id.rl_onclass_assessment)
    RelativeLayout rlOnclassAssessment;
    @BindView(R.id.rl_onclass_grouping)
    RelativeLayout rlOnclassGrouping;
    @BindView(R.id.rl_onclass_sign)
    RelativeLayout rlOnclassSign;
    @BindView(R.id.rl_onclass_interaction)
    RelativeLayout rlOnclassInteraction;
    @BindView(R.id.rl_student_assessment)
    RelativeLayout rlStudentAssessment;
    /**
     * Used only inside updateUI to work out how long the running class has lasted; both hold epoch
     * milliseconds.
     */
    long startTime;
    long currentMillis;
    /**
     * One Gson instance is shared by every response callback; each callback builds its own
     * TypeToken for the wrapper type it expects.
     */
    Gson gson = new Gson();
    @BindView(R.id.ll_give_fabulous)
    LinearLayout llGiveFabulous;
    /**
     * A non-null value means the server reports an existing praise by this student. onClicked uses
     * it to choose between cancelling and giving praise, and each of those two calls clears or
     * sets it on success.
     */
    String fabulousId;
    /**
     * These three are set together from the raise-hand query and read by putUpHand: raiseStatus
     * "0" allows raising, a null teachQuestionId means no open question, and askQuestionType picks
     * the request to send.
     */
    String raiseStatus;
    String teachQuestionId;
    String askQuestionType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.my_ll_content)
    LinearLayout myLlContent;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_onclass;
    }

    /**
     * Queries all three states again each time the screen returns to the foreground, for example
     * after coming back from a rating or question screen, so the praise and hand state reflect
     * actions taken there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCourseTimeStatus();
        getStuGiveFabulousCount();
        getStuRaiseHandStatus();
    }

    @Override
    protected void initView() {
        // Must be registered before any SecondEvent is posted, or timer ticks and refresh commands
        // are lost; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        getStatusBarConfig()
                .statusBarDarkFont(false)
                .init();

        // Pull-to-refresh runs the same three queries. Only the status query calls finishRefresh,
        // so the refresh header closes when that one answers, whatever the other two do.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCourseTimeStatus();
                getStuGiveFabulousCount();
                getStuRaiseHandStatus();
            }
        });
    }

    @Override
    protected void initData() {
        tvCourseName.setText(Common.onClassCourseName);
        tvCourseCode.setText(Common.onClassCourseId);
        // Characters 11 to 15 of a time in yyyy-MM-dd HH:mm:ss form are the hour and minute, so a
        // value ending in 08:30:00 shows as 08:30. A string shorter than 16 characters throws
        // StringIndexOutOfBoundsException here.
        String startTime = Common.onClassCourseStartTime.substring(11, 16);
        String endTime = Common.onClassCourseEndTime.substring(11, 16);
        tvCourseTime.setText(startTime + "-" + endTime);
        tvTeacherName.setText(Common.onClassTeacherName);
        tvClassName.setText(Common.onClassName + "(" + Common.onClassStuCount + "人)");
        tvCourseDistrict.setText(Common.onClassDistrictName);

        // 给当前选中的课程进行赋值：courseId、courseTimeId、courseName、courseCode、className、classId、count、teacherId
        Common.currentCourseListBean.setCourseId(Common.onClassCourseId);
        Common.currentCourseListBean.setTeacherId(Common.onClassTeacherId);
        Common.currentCourseListBean.setCourseName(Common.onClassCourseName);
        Common.currentCourseListBean.setCourseCode(Common.onClassCourseId);
        Common.currentCourseListBean.setClassName(Common.onClassName);
        Common.currentCourseListBean.setCourseTimeId(Common.onClassCourseTimeId);
        Common.currentCourseListBean.setClassId(Common.onClassClassId);
        Common.currentCourseListBean.setCount(Common.onClassStuCount);
        getCourseTimeStatus();
        getStuGiveFabulousCount();
        getStuRaiseHandStatus();

    }

    /**
     * 查询当前学生是否可以举手
     */
    private void getStuRaiseHandStatus() {
        // The body is the course time id and current student id, serialized as a JSON string and
        // sent with the "json/plain" media type like every request in this class.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.onClassCourseTimeId);
            dataobj.put("studentId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().getStuRaiseHand(RequestBody.create(
                MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null response or body is treated like a failure: a toast plus showComplete,
                // and the stored raise-hand fields keep their previous values.
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<RaiseHandBean>>() {
                    }.getType();
                    BaseDataBean<RaiseHandBean> bean = gson.fromJson(response.body(), type);
                    // Code 200 is the only success case; any other code shows the server's message
                    // and leaves state untouched.
                    if (bean.getCode() == 200) {
                        // Only "0" (not raised) and "1" (raised) change the button look; any other
                        // status leaves the views as they were but is still stored below.
                        if (bean.getData().getRaiseStatus().equals("0")) {
                            // 未举手
                            rlBgRaiseHand.setBackgroundResource(R.drawable.bg_put_up_hand);
                            ivHand.setImageResource(R.mipmap.class_hand001);
                            tvRaiseHand.setText("未举手");
                            tvRaiseHand.setTextColor(getResources().getColor(R.color.white));
                        } else if (bean.getData().getRaiseStatus().equals("1")) {
                            rlBgRaiseHand.setBackgroundResource(R.drawable.bg_already_put_up_hand);
                            ivHand.setImageResource(R.mipmap.class_hand002);
                            tvRaiseHand.setText("已举手");
                            tvRaiseHand.setTextColor(Color.parseColor("#8a7338"));
                        }
                        // Kept for putUpHand. Because these are stored on every successful query,
                        // a re-query after raising a hand turns raiseStatus to the server's new
                        // value and blocks a second raise.
                        raiseStatus = bean.getData().getRaiseStatus();
                        teachQuestionId = bean.getData().getTeachQuestionId();
                        askQuestionType = bean.getData().getType();
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * 获取当前课程是否点赞以及点赞数量
     */
    private void getStuGiveFabulousCount() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.onClassCourseTimeId);
            dataobj.put("studentId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().getStuGiveFabulous(RequestBody.create(
                MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<StuGiveFabulousCountBean>>() {
                    }.getType();
                    BaseDataBean<StuGiveFabulousCountBean> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        // Count 0 shows the empty praise icon and count 1 the filled one; any
                        // other count keeps the current icon but still shows the number. The null
                        // checks skip view updates when the bound views are absent.
                        if (bean.getData().getCount() == 0) {
                            if (ivGiveFabulous != null)
                                ivGiveFabulous.setImageResource(R.mipmap.class_praise);
                        } else {
                            if (bean.getData().getCount() == 1) {
                                if (ivGiveFabulous != null)
                                    ivGiveFabulous.setImageResource(R.mipmap.class_praise001);
                            }
                        }
                        // Stored even when null, so a count of 0 with no id makes the next click
                        // call giveFabulous.
                        fabulousId = bean.getData().getFabulousId();
                        if (tvPraiseCount != null)
                            tvPraiseCount.setText(bean.getData().getCount() + "");
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * 查询课程上课状态（未开始、上课中、已结束）
     */
    private void getCourseTimeStatus() {
        // Shows the refresh header for this query. Every response and failure path below calls
        // finishRefresh to close it.
        refreshLayout.autoRefresh();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.onClassCourseTimeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryCourseTimeStatus(RequestBody.create(
                MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    // Closed before the code check, so a non-200 answer also ends the refresh
                    // animation.
                    refreshLayout.finishRefresh();
                    Type type = new TypeToken<BaseDataBean<ChangeClassStatusBean>>() {
                    }.getType();
                    BaseDataBean<ChangeClassStatusBean> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        ChangeClassStatusBean changeClassStatusBean = bean.getData();
                        // A null start time from the server is stored as "", so updateUI can tell
                        // "waiting to start" from "ended" when status is "1".
                        courseStatus = changeClassStatusBean.getCourseStatus();
                        if (changeClassStatusBean.getStartTime() != null) {
                            onClassStartTime = changeClassStatusBean.getStartTime();
                            onClassEndTime = changeClassStatusBean.getEndTime();
                        } else {
                            onClassStartTime = "";
                        }
                        // Runs only on success, so a failed query leaves the displayed status and
                        // the timer as they were.
                        updateUI();
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    refreshLayout.finishRefresh();
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                refreshLayout.finishRefresh();
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * 根据上课状态更新UI界面
     */
    private void updateUI() {
        // Status "0" means the class is running. Elapsed seconds equal the current time minus the
        // start time, divided by 1000. For example, a start of 09:00:00 and a current time of
        // 09:01:30 give a difference of 90000 ms, so the counter is seeded with 90.
        if (courseStatus.equals("0")) {
            // 上课中
            tvClassStatus.setText("上课中");
            startTime = getMiliseTime(onClassStartTime);
            currentMillis = System.currentTimeMillis();
            Common.rabbitmqOnclassActivityTime = (int) (currentMillis - startTime) / 1000;
            // Any existing timer is stopped before a new one starts, so repeated status queries
            // leave a single timer counting from the freshly seeded value.
            if (MyApplication.getInstance().rabbitMqOnclassActivityTimer != null) {
                MyApplication.getInstance().stopRabbitMqOnclassActivityTimer();
            }
            MyApplication.getInstance().startRabbitMqOnclassActivityTimer();
            ivOnclassPlay.setBackgroundResource(R.mipmap.class_pause);
        } else if (courseStatus.equals("1")) {
            // Status "1" covers two cases. An empty start time means the class has not begun, so
            // the display is zeroed. Otherwise the class is over and the shown time is the fixed
            // length from start to end: a 45-minute class is 2700000 ms, which becomes 2700 s
            // before formatting.
            if (onClassStartTime.equals("")) {
                tvClassStatus.setText("等待上课");
                tvAlreadyClassTime.setText("00:00:00");
            } else {
                // 已结束
                tvClassStatus.setText("已结束");
                // 显示的是课程上课时长。
                int lastTime = (int) (getMiliseTime(onClassEndTime) - getMiliseTime(
                        onClassStartTime)) / 1000;
                tvAlreadyClassTime.setText(DateUtil.secToFormatTime(lastTime));

            }
            // The timer is stopped in both "1" cases, so an ended or not-started class never keeps
            // counting. A status other than "0" or "1" changes nothing in this method.
            if (MyApplication.getInstance().rabbitMqOnclassActivityTimer != null) {
                MyApplication.getInstance().stopRabbitMqOnclassActivityTimer();
            }
            ivOnclassPlay.setBackgroundResource(R.mipmap.class_play);
        }
    }

    /**
     * One handler serves all clickable views; the praise icon and its surrounding layout share the
     * same toggle case.
     */
    @OnClick({R.id.iv_back, R.id.rl_onclass_grouping, R.id.rl_onclass_student, R.id.rl_onclass_homework, R.id.rl_onclass_resource, R.id.rl_onclass_sign, R.id.rl_ask_question, R.id.rl_onclass_interaction, R.id.rl_onclass_assessment, R.id.iv_give_fabulous, R.id.ll_give_fabulous, R.id.rl_student_assessment, R.id.rl_bg_raise_hand})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_onclass_resource:
                // 资源
                startActivity(ResourceListActivity.class);
                break;
            case R.id.rl_onclass_homework:
                // 作业
                startActivity(HomeworkListActivity.class);
                break;
            // The student, grouping and assessment tiles all fall through to the same assessment
            // screen.
            case R.id.rl_onclass_student:
            case R.id.rl_onclass_grouping:
            case R.id.rl_onclass_assessment:
                // 测评
                startActivity(ClassAssessmentActivity.class);
                break;
            case R.id.rl_onclass_sign:
                // 签到
                startActivity(StudentSignRecordListActivity.class);
                break;
            case R.id.rl_onclass_interaction:
                // 互动
                startActivity(InteractionListActivity.class);
                break;
            case R.id.rl_ask_question:
                // 提问
                startActivity(AskQuestionActivity.class);
                break;
            case R.id.rl_student_assessment:
                // 评价老师
                getStuGiveTeaMarkInfo();
                break;
            case R.id.rl_bg_raise_hand:
                // 举手
                putUpHand();
                break;
            // Chooses the action from fabulousId, which only the praise query, giveFabulous and
            // cancleGiveFabulous set. Until one of them answers, a click acts on the last known
            // state.
            case R.id.iv_give_fabulous:
            case R.id.ll_give_fabulous:
                // 赞扬老师(再次点击取消赞扬)
                if (fabulousId != null) {
                    cancleGiveFabulous();
                } else {
                    giveFabulous();
                }
                break;
        }
    }

    /**
     * 查询是否给老师评价了
     */
    private void getStuGiveTeaMarkInfo() {
        // Shows a loading indicator that every callback path below closes with showComplete.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // Reads the course time id from the shared bean, which initData set from the same
            // session field used by the other queries.
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("studentId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().getStuRateInfo(RequestBody.create(
                MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<StuRateInfo>>() {
                    }.getType();
                    BaseDataBean<StuRateInfo> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        StuRateInfo stuRateInfo = bean.getData();
                        // A non-null score id means the student has already rated this session, so
                        // the read-only view opens. Otherwise the editing screen opens. Both
                        // receive the full StuRateInfo as an intent extra under the same key.
                        if (stuRateInfo.getStuScoreId() != null) {
                            // 查看给老师的评价
                            Intent intent = new Intent(RabbitMqOnClassActivity.this, CheckStudentAssessmentActivity.class);
                            intent.putExtra("stuRateInfo", stuRateInfo);
                            startActivity(intent);
                        } else {
                            // 新增/修改给老师的评价
                            Intent intent = new Intent(RabbitMqOnClassActivity.this, StudentAssessmentActivity.class);
                            intent.putExtra("stuRateInfo", stuRateInfo);
                            startActivity(intent);
                        }
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");
                    showComplete();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * 取消点赞
     */
    private void cancleGiveFabulous() {
        // Sends only the stored praise id. On success the id is cleared and the count is set to
        // "0" locally rather than re-queried, and then the teacher is notified with the same
        // command used when praise is given.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("fabulousId", fabulousId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().cancleStuGiveFabulous(RequestBody.create(
                MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        fabulousId = null;
                        ivGiveFabulous.setImageResource(R.mipmap.class_praise);
                        tvPraiseCount.setText("0");
                        noticeTeacher();
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * 举手
     */
    private void putUpHand() {
        // Acts only when the last query reported "0". If the hand is already raised ("1") or no
        // query has answered yet (null), the click does nothing. Question type "0" sends a
        // hand-raise request and "2" sends an answer-first request; any other type is ignored.
        if ("0".equals(raiseStatus)) {
            // 未举手
            if (teachQuestionId != null) {
                if (askQuestionType.equals("0")) {
                    // 讲课（举手）
                    raiseHandUp();
                } else if (askQuestionType.equals("2")) {
                    // 抢答
                    responderQuestion();
                }
            } else {
                // This toast appears only when no question id was returned while the status is
                // "0".
                toast("当前老师没有发起提问");
            }
        }
    }

    /**
     * 抢答(举手)
     */
    private void responderQuestion() {
        // Answer-first request for the open question. On success it re-queries the raise-hand
        // state, so the button switches to its raised look, and sends CMD 10 to the questioning
        // teacher.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("teachQuesId", teachQuestionId);
            dataobj.put("studentId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().responder(RequestBody.create(
                MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        // 重新查询是否可以举手
                        getStuRaiseHandStatus();
                        // 通知老师
                        noticeTeacherRefreshResponder();
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * 通知老师刷新学生抢答列表
     */
    private void noticeTeacherRefreshResponder() {
        // The connection factory and connection are set up again before every send, so each
        // notification works even if no earlier connection exists in this screen. The target list
        // holds one id, the teacher who asked the question, stored on Common.
        RabbitHandler.getInstance().setupFactory();
        RabbitHandler.getInstance().initOrReConnConnection();
        JSONArray targetArr = new JSONArray();
        try {
            targetArr.put(0, Common.askQuestionTeacherId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("CMD", 10);
            obj.put("targetIds", targetArr);
            RabbitHandler.getInstance().sendMessage(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 讲课（提问）举手
     */
    private void raiseHandUp() {
        // Hand-raise request for a lecture question. The "1" sent below matches the raised status
        // that getStuRaiseHandStatus later reads back. Success re-queries the state and sends CMD
        // 6.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("teachQuestionId", teachQuestionId);
            dataobj.put("studentId", Common.currentUserId);
            dataobj.put("raiseStatus", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().putHandUp(RequestBody.create(
                MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        // 重新查询是否可以举手
                        getStuRaiseHandStatus();
                        // 通知老师我举手了
                        noticeTeacherPutHand();
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * 通知老师我举手了
     */
    private void noticeTeacherPutHand() {
        // Built like the answer-first notice: reconnect, one target (the asking teacher's id),
        // then send. Only the CMD value 6 differs.
        RabbitHandler.getInstance().setupFactory();
        RabbitHandler.getInstance().initOrReConnConnection();
        JSONArray targetArr = new JSONArray();
        try {
            targetArr.put(0, Common.askQuestionTeacherId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("CMD", 6);
            obj.put("targetIds", targetArr);
            RabbitHandler.getInstance().sendMessage(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知老师我点赞了
     */
    private void noticeTeacher() {
        // Unlike the hand notices, the target here is the course teacher id from the shared bean.
        // Both giving and cancelling praise send CMD 4, so the receiver cannot tell them apart
        // from this message alone.
        RabbitHandler.getInstance().setupFactory();
        RabbitHandler.getInstance().initOrReConnConnection();
        JSONArray targetArr = new JSONArray();
        try {
            targetArr.put(0, Common.currentCourseListBean.getTeacherId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("CMD", 4);
            obj.put("targetIds", targetArr);
            RabbitHandler.getInstance().sendMessage(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞
     */
    private void giveFabulous() {
        // Sends course, session, teacher and student ids. On success the returned praise id is
        // kept for a later cancel, the count is set to "1" locally, and the teacher is notified.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseId", Common.onClassCourseId);
            dataobj.put("courseTimeId", Common.onClassCourseTimeId);
            dataobj.put("teacherId", Common.onClassTeacherId);
            dataobj.put("studentId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().stuGiveFabulous(RequestBody.create(
                MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<StuGiveFabulousCountBean>>() {
                    }.getType();
                    BaseDataBean<StuGiveFabulousCountBean> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        fabulousId = bean.getData().getFabulousId();
                        ivGiveFabulous.setImageResource(R.mipmap.class_praise001);
                        tvPraiseCount.setText("1");
                        noticeTeacher();
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * 收到指令  （更新一直增长的上课时长）
     *
     * @param event 刷新界面指令
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassStatus(SecondEvent event) {
        // Delivered on the main thread, so views can be changed directly. The tick event redraws
        // the shared seconds counter, which updateUI seeds and onDestroy resets.
        if ("updateRabbitMqOnclassActivityTime".equals(event.getType())) {
            tvAlreadyClassTime.setText(DateUtil.secToFormatTime(Common.rabbitmqOnclassActivityTime));
        } else {
            // A stop command re-queries the status and stops the timer at once. The query is
            // asynchronous, so the stop here happens before its updateUI runs.
            if ("stopRabbitMqClass".equals(event.getType())) {
                getCourseTimeStatus();
                if (MyApplication.getInstance().rabbitMqOnclassActivityTimer != null) {
                    MyApplication.getInstance().stopRabbitMqOnclassActivityTimer();
                }
            } else if ("refreshRabitMqClassStatus".equals(event.getType())) {
                // A general refresh command repeats the same three queries as onResume and
                // pull-to-refresh.
                getCourseTimeStatus();
                getStuGiveFabulousCount();
                getStuRaiseHandStatus();
            }
        }
    }

    /**
     * 时间转毫秒数
     *
     * @return 毫秒数，解析失败时返回 -1
     */
    private long getMiliseTime(String date) {
        // Expects the server's yyyy-MM-dd HH:mm:ss form and parses it in the device's default time
        // zone. A new formatter is built on each call. A ParseException is caught and -1 is
        // returned.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return simpleDateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared counter, stops listening for events and stops the application-level
        // timer, so a later class screen starts from zero with no leftover ticks.
        Common.rabbitmqOnclassActivityTime = 0;
        EventBus.getDefault().unregister(this);
        if (MyApplication.getInstance().rabbitMqOnclassActivityTimer != null) {
            MyApplication.getInstance().stopRabbitMqOnclassActivityTimer();
        }
    }
}
