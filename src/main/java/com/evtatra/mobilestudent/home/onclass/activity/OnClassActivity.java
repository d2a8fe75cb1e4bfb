/*
 * Shows a student's view of one class session and handles the student's actions during it.
 * initView saves the current course into the Common backup fields, and onResume restores them.
 * initData, onResume, pull-to-refresh and the refreshClassStatus event each start three separate
 * Retrofit queries: session status, the student's like, and hand-raise state. Their callbacks fill
 * fields such as courseStatus, fabulousId, raiseStatus and teachQuestionId. onClicked reads those
 * fields to choose between like or unlike, and between raising a hand or answering first. After a
 * successful action, a RabbitHandler message with a CMD code is sent to the teacher.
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
import com.evtatra.mobilestudent.bean.IsLeaveBean;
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
import com.evtatra.mobilestudent.signsystem.bean.StudentSignListBean;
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

public class OnClassActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_code)
    TextView tvCourseCode;
    @BindView(R.id.iv_is_coursing)
    ImageView ivIsCoursing;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.iv_class_people)
    ImageView ivClassPeople;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_class_count)
    TextView tvClassCount;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.iv_class_position)
    ImageView ivClassPosition;
    @BindView(R.id.tv_course_district)
    TextView tvCourseDistrict;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.my_ll_content)
    LinearLayout myLlContent;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_give_fabulous)
    ImageView ivGiveFabulous;
    @BindView(R.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R.id.ll_give_fabulous)
    LinearLayout llGiveFabulous;
    @BindView(R.id.ll_onclass_info_bg)
    LinearLayout llOnclassInfoBg;
    @BindView(R.id.iv_class_time)
    ImageView ivClassTime;
    @BindView(R.id.tv_online_student_count)
    TextView tvOnlineStudentCount;
    @BindView(R.id.rl_onclass_resource)
    RelativeLayout rlOnclassResource;
    @BindView(R.id.rl_onclass_homework)
    RelativeLayout rlOnclassHomework;
    @BindView(R.id.rl_onclass_interaction)
    RelativeLayout rlOnclassInteraction;
    @BindView(R.id.rl_onclass_sign)
    RelativeLayout rlOnclassSign;
    @BindView(R.id.rl_onclass_student)
    RelativeLayout rlOnclassStudent;
    @BindView(R.id.rl_onclass_grouping)
    RelativeLayout rlOnclassGrouping;
    @BindView(R.id.rl_ask_question)
    RelativeLayout rlAskQuestion;
    @BindView(R.id.tv_already_class_time)
    TextView tvAlreadyClassTime;
    @BindView(R.id.iv_onclass_play)
    ImageView ivOnclassPlay;
    @BindView(R.id.tv_class_status)
    TextView tvClassStatus;
    @BindView(R.id.rl_onclass_assessment)
    RelativeLayout rlOnclassAssessment;
    @BindView(R.id.rl_onclass_button_bg)
    RelativeLayout rlOnclassButtonBg;
    @BindView(R.id.rl_student_assessment)
    RelativeLayout rlStudentAssessment;
    @BindView(R.id.iv_hand)
    ImageView ivHand;
    @BindView(R.id.tv_raise_hand)
    TextView tvRaiseHand;
    RelativeLayout rlBgRaiseHand;
    /**
     * One Gson instance is shared by every response callback below. Each callback parses the raw
     * String body itself, using a TypeToken to keep the generic type of the BaseDataBean wrapper.
     */
    Gson gson = new Gson();

    /**
     * Id of the teacher's open question, copied from the hand-raise status response. While it is
     * null, putUpHand only shows a toast saying the teacher has not started a question.
     */
    String teachQuestionId;

    /**
     * Session start and end times as "yyyy-MM-dd HH:mm:ss" strings, set by getCourseTimeStatus. An
     * empty start means the session has not begun, and updateUI uses that to tell "waiting" from
     * "ended".
     */
    private String onClassStartTime;
    private String onClassEndTime;

    /**
     * Server status "0" or "1"; updateUI changes nothing for any other value.
     */
    private String courseStatus;

    /**
     * Non-null means the student has already liked this session. onClicked then unlikes instead of
     * liking, and cancleGiveFabulous sends this id to the server.
     */
    String fabulousId;

    /**
     * Epoch milliseconds of the session start, as parsed in the in-class branch of updateUI.
     */
    long startTime;

    long currentMillis;

    /**
     * "0" or "1" as last reported by the server. It stays null until a successful status response
     * arrives, and until then putUpHand only shows msg.
     */
    String raiseStatus;

    /**
     * Server message from the latest hand-raise status query, stored whatever the result code.
     * putUpHand shows it as the reason the student cannot raise a hand.
     */
    String msg = "";

    /**
     * Kind of the open question. putUpHand sends "0" to a normal hand raise and "2" to answering
     * first (responder); any other value does nothing.
     */
    String askQuestionType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onclass;
    }

    /**
     * Common.currentCourseListBean is shared static state. When initView has stored a backup, so
     * the id is non-empty, five fields are written back before the queries run, so they use this
     * session's ids. Other fields of the bean, such as course time and teacher, are not restored
     * here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!Common.backUpCourseTimeId.equals("")) {
            Common.currentCourseListBean.setCourseId(Common.backUpCourseId);
            Common.currentCourseListBean.setCourseName(Common.backUpCourseName);
            Common.currentCourseListBean.setCourseCode(Common.backUpCourseCode);
            Common.currentCourseListBean.setClassName(Common.backUpClassName);
            Common.currentCourseListBean.setCourseTimeId(Common.backUpCourseTimeId);
        }
        // The three queries are independent. Their responses can arrive in any order, and each one
        // updates only its own part of the screen.
        getCourseTimeStatus();
        getStuGiveFabulousCount();
        getStuRaiseHandStatus();
    }

    @Override
    protected void initView() {
        rlBgRaiseHand = findViewById(R.id.rl_bg_raise_hand);
        // Paired with the unregister call in onDestroy. onClassStatus receives events only between
        // these two calls.
        EventBus.getDefault().register(this);
        getStatusBarConfig().statusBarDarkFont(false).init();

        // Snapshot taken once, when the view is created. onResume restores it, and onDestroy
        // clears it back to empty strings.
        Common.backUpCourseId = Common.currentCourseListBean.getCourseId();
        Common.backUpCourseName = Common.currentCourseListBean.getCourseName();
        Common.backUpCourseCode = Common.currentCourseListBean.getCourseCode();
        Common.backUpClassName = Common.currentCourseListBean.getClassName();
        Common.backUpCourseTimeId = Common.currentCourseListBean.getCourseTimeId();

        // finishRefresh is called as soon as the three requests are queued, not when their
        // responses arrive. The spinner therefore stops before the new data is shown.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCourseTimeStatus();
                getStuGiveFabulousCount();
                getStuRaiseHandStatus();
                refreshlayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        StudentSignListBean bean = Common.currentCourseListBean;
        tvCourseName.setText(bean.getCourseName());
        tvCourseCode.setText(bean.getCourseCode());
        // The course time needs at least three space-separated parts, and the second part needs at
        // least five characters. For example, "D 08:00:00 09:40" splits into ["D", "08:00:00",
        // "09:40"] and is shown as "08:00-09:40".
        String[] arrCourseTime = bean.getCourseTime().split(" ");
        String courseTime = arrCourseTime[1].substring(0, 5) + "-" + arrCourseTime[2];
        tvCourseTime.setText(courseTime);
        // The teacher's name gets the suffix meaning "teacher". The class name is followed by its
        // head count, for example "(30人)".
        tvTeacherName.setText(bean.getTeacherName() + "老师");
        tvClassName.setText(bean.getClassName() + "(" + bean.getCount() + "人)");
        tvCourseDistrict.setText(bean.getCourseDistrict());
        getCourseTimeStatus();
        getStuGiveFabulousCount();
        getStuRaiseHandStatus();

    }

    /**
     * Posts courseTimeId and studentId and reads a RaiseHandBean. On code 200 it styles the button
     * and caches raiseStatus, teachQuestionId and askQuestionType for putUpHand. On any other code
     * it resets the button to "not raised" and shows a toast. In that case the cached fields keep
     * their earlier values, but msg is still updated.
     */
    private void getStuRaiseHandStatus() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("studentId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Every request in this class posts a JSON string body and gets the raw response body as a
        // String. On Android, Retrofit runs these callbacks on the main thread, so they can update
        // views directly.
        MyApplication.getInstance().getInterfaces()
                .getStuRaiseHand(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseDataBean<RaiseHandBean>>() {
                            }.getType();
                            BaseDataBean<RaiseHandBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            // Stored before the code check, so a refusal message from the server
                            // is kept even when code is not 200.
                            msg = bean.getMsg();
                            if (code == 200) {
                                // Only "0" gives the "not raised" style; any other status gets the
                                // raised background, icon and gold text.
                                if (bean.getData().getRaiseStatus().equals("0")) {
                                    rlBgRaiseHand.setBackgroundResource(R.drawable.bg_put_up_hand);
                                    ivHand.setImageResource(R.mipmap.class_hand001);
                                    tvRaiseHand.setText("未举手");
                                    tvRaiseHand.setTextColor(getResources().getColor(R.color.white));
                                } else {
                                    rlBgRaiseHand.setBackgroundResource(R.drawable.bg_already_put_up_hand);
                                    ivHand.setImageResource(R.mipmap.class_hand002);
                                    tvRaiseHand.setText("已举手");
                                    tvRaiseHand.setTextColor(Color.parseColor("#8a7338"));
                                }
                                raiseStatus = bean.getData().getRaiseStatus();
                                teachQuestionId = bean.getData().getTeachQuestionId();
                                askQuestionType = bean.getData().getType();
                            } else {
                                rlBgRaiseHand.setBackgroundResource(R.drawable.bg_put_up_hand);
                                ivHand.setImageResource(R.mipmap.class_hand001);
                                tvRaiseHand.setText("未举手");
                                tvRaiseHand.setTextColor(getResources().getColor(R.color.white));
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
     * Reads this student's like for the session. A count of 0 shows the empty icon and 1 shows the
     * filled icon; any other count leaves the icon unchanged. The returned fabulousId decides
     * whether the next tap likes or unlikes.
     */
    private void getStuGiveFabulousCount() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("studentId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces()
                .getStuGiveFabulous(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseDataBean<StuGiveFabulousCountBean>>() {
                            }.getType();
                            BaseDataBean<StuGiveFabulousCountBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            // If the bound field is null, the two views are looked up again from
                            // the layout so the updates below still have targets.
                            if (ivGiveFabulous == null) {
                                ivGiveFabulous = findViewById(R.id.iv_give_fabulous);
                                tvPraiseCount = findViewById(R.id.tv_praise_count);
                            }
                            if (code == 200) {
                                if (bean.getData().getCount() == 0) {
                                    ivGiveFabulous.setImageResource(R.mipmap.class_praise);
                                } else if (bean.getData().getCount() == 1) {
                                    ivGiveFabulous.setImageResource(R.mipmap.class_praise001);
                                }
                                // A null id here makes the next tap call giveFabulous; a non-null
                                // id makes it call cancleGiveFabulous.
                                fabulousId = bean.getData().getFabulousId();
                                if (tvPraiseCount != null&&bean.getData()!=null) {
                                    tvPraiseCount.setText(bean.getData().getCount()+"");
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
     * Sends only courseTimeId, because status and times belong to the session, not to the student.
     * On code 200 it stores courseStatus and the times, then refreshes the header.
     */
    private void getCourseTimeStatus() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces()
                .queryCourseTimeStatus(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseDataBean<ChangeClassStatusBean>>() {
                            }.getType();
                            BaseDataBean<ChangeClassStatusBean> bean = gson.fromJson(response.body(), type);
                            if (bean.getCode() == 200) {
                                ChangeClassStatusBean changeClassStatusBean = bean.getData();
                                courseStatus = changeClassStatusBean.getCourseStatus();
                                // A null start is stored as "" so updateUI can treat the session
                                // as not started. The end time is updated only together with the
                                // start, so in that case it keeps its earlier value.
                                if (changeClassStatusBean.getStartTime() != null) {
                                    onClassStartTime = changeClassStatusBean.getStartTime();
                                    onClassEndTime = changeClassStatusBean.getEndTime();
                                } else {
                                    onClassStartTime = "";
                                }
                                // updateUI writes to the bound views, so it runs only while they
                                // are still bound.
                                if (tvAlreadyClassTime != null) {
                                    updateUI();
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
     * Status "0" (in class) computes the elapsed seconds so far and restarts the shared timer in
     * MyApplication. In that branch the label itself is set only when an updateOnclassActivityTime
     * event arrives. Status "1" shows either a zero time or the total length, depending on whether
     * a start time exists, and stops the timer.
     */
    private void updateUI() {
        //0 上课中 1 等待上课或已结束
        if (courseStatus.equals("0")) {
            tvClassStatus.setText("上课中");
            startTime = getMiliseTime(onClassStartTime);
            currentMillis = System.currentTimeMillis();
            // Example: a start of 10:00:00 and a current time of 10:05:30 differ by 330000 ms, so
            // 330 seconds are stored for the timer to continue from.
            Common.onclassActivityTime = (int) (currentMillis - startTime) / 1000;
            // Any running timer is stopped before a new one starts, so repeated status refreshes
            // do not leave several timers counting.
            if (MyApplication.getInstance().onclassActivityTimer != null) {
                MyApplication.getInstance().stopOnclassActivityTimer();
            }
            MyApplication.getInstance().startOnclassActivityTimer();
            ivOnclassPlay.setBackgroundResource(R.mipmap.class_pause);
        } else if (courseStatus.equals("1")) {
            if (onClassStartTime.equals("")) {
                tvClassStatus.setText("等待上课");
                tvAlreadyClassTime.setText("00:00:00");
            } else {
                tvClassStatus.setText("已结束");
                long overTime = getMiliseTime(onClassEndTime);
                long startTime = getMiliseTime(onClassStartTime);
                // Example: a start of 08:00:00 and an end of 09:40:00 differ by 6000000 ms, which
                // gives 6000 seconds to format.
                int lastTime = (int) (overTime - startTime) / 1000;
                tvAlreadyClassTime.setText(DateUtil.secToFormatTime(lastTime));
            }
            if (MyApplication.getInstance().onclassActivityTimer != null) {
                MyApplication.getInstance().stopOnclassActivityTimer();
            }
            ivOnclassPlay.setBackgroundResource(R.mipmap.class_play);
        }
    }

    /**
     * Single click handler bound by ButterKnife to all the listed view ids. It dispatches on the
     * id of the clicked view.
     */
    @OnClick({R.id.iv_back, R.id.rl_ask_question, R.id.iv_give_fabulous, R.id.rl_onclass_resource, R.id.rl_onclass_student,
            R.id.rl_onclass_homework, R.id.rl_onclass_interaction, R.id.rl_onclass_grouping, R.id.rl_onclass_sign,
            R.id.rl_student_assessment, R.id.ll_give_fabulous, R.id.rl_onclass_assessment, R.id.rl_bg_raise_hand})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_give_fabulous:
            case R.id.ll_give_fabulous:
                // The like toggle depends on fabulousId. That field is only as fresh as the last
                // status query or like action, so two quick taps before a response can both take
                // the same branch.
                if (fabulousId != null) {
                    cancleGiveFabulous();
                } else {
                    giveFabulous();
                }
                break;
            case R.id.rl_ask_question:
                startActivity(AskQuestionActivity.class);
                break;
            case R.id.rl_onclass_resource:
                startActivity(ResourceListActivity.class);
                break;
            case R.id.rl_onclass_homework:
                startActivity(HomeworkListActivity.class);
                break;
            case R.id.rl_onclass_interaction:
                startActivity(InteractionListActivity.class);
                break;
            // Student list and grouping have no screen yet and only show a "feature is being
            // updated" toast.
            case R.id.rl_onclass_student:
            case R.id.rl_onclass_grouping:
                toast("功能持续更新中");
                break;
            case R.id.rl_onclass_sign:
                startActivity(StudentSignRecordListActivity.class);
                break;
            case R.id.rl_onclass_assessment:
                startActivity(ClassAssessmentActivity.class);
                break;
            // Rating the class first checks whether the student is on leave; only a student not on
            // leave reaches the rating screens.
            case R.id.rl_student_assessment:
                getIsAskForLeave();
                break;
            case R.id.rl_bg_raise_hand:
                putUpHand();
                break;
            default:
                break;
        }
    }

    /**
     * Calls the leave-check endpoint and parses the whole body as an IsLeaveBean. A message of "0"
     * means not on leave and leads to getStuGiveTeaMarkInfo. Any other message shows a toast
     * saying students on leave cannot rate. When the code is not 200, nothing is shown.
     */
    private void getIsAskForLeave() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("studentId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces()
                .checkIsAskLeave(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            IsLeaveBean isLeaveBean = gson.fromJson(response.body(), IsLeaveBean.class);
                            if (isLeaveBean.getCode() == 200) {
                                if (isLeaveBean.getMessage().equals("0")) {
                                    getStuGiveTeaMarkInfo();
                                } else {
                                    toast("请假状态不可以进行评价");
                                }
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
     * Shows the loading indicator, which showComplete hides in every response and failure path. It
     * then fetches the student's rating record for this session.
     */
    private void getStuGiveTeaMarkInfo() {

        showLoading();

        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("studentId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces()
                .getStuRateInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseDataBean<StuRateInfo>>() {
                            }.getType();
                            BaseDataBean<StuRateInfo> bean = gson.fromJson(response.body(), type);
                            if (bean.getCode() == 200) {
                                StuRateInfo stuRateInfo = bean.getData();
                                // A non-null score id means the student has already rated, so the
                                // read-only view opens. Otherwise the rating form opens. Both
                                // screens receive the same StuRateInfo as an extra, so that class
                                // must be Serializable or Parcelable.
                                if (stuRateInfo.getStuScoreId() != null) {
                                    Intent intent = new Intent(OnClassActivity.this, CheckStudentAssessmentActivity.class);
                                    intent.putExtra("stuRateInfo", stuRateInfo);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(OnClassActivity.this, StudentAssessmentActivity.class);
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
     * Sends only fabulousId. On success it clears the id, shows the empty icon and a count of "0"
     * without querying again, and notifies the teacher.
     */
    private void cancleGiveFabulous() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("fabulousId", fabulousId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces()
                .cancleStuGiveFabulous(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            // The raw BaseDataBean type is enough because only code and msg are
                            // read.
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
     * The student can act only when the last status says "not raised" and an open question exists.
     * Example: raiseStatus "0", a non-null teachQuestionId and askQuestionType "2" lead to
     * responderQuestion. With askQuestionType "0" they lead to raiseHandUp.
     */
    private void putUpHand() {
        if (raiseStatus != null) {
            if (raiseStatus.equals("0")) {//0未举手 1已经举手
                if (teachQuestionId != null) {
                    if (askQuestionType.equals("0")) {
                        raiseHandUp();
                    } else if (askQuestionType.equals("2")) {
                        responderQuestion();
                    }
                } else {
                    toast("当前老师没有发起提问");
                }
            } else {
                toast(msg);
            }
        } else {
            toast(msg);
        }
    }

    /**
     * Claims the answer to the open question. Hand state is queried again on success and on
     * refusal alike, so the button follows the server. Only on success is the asking teacher
     * notified.
     */
    private void responderQuestion() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("teachQuesId", teachQuestionId);
            dataobj.put("studentId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces()
                .responder(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            if (bean.getCode() == 200) {
                                getStuRaiseHandStatus();
                                noticeTeacherRefreshResponder();
                            } else {
                                getStuRaiseHandStatus();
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
     * Makes sure the RabbitHandler connection is set up, then sends {"CMD":10,"targetIds":[...]}.
     * The target is Common.askQuestionTeacherId, not the course's teacher id.
     */
    private void noticeTeacherRefreshResponder() {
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
     * Sends course, session, teacher and student ids. On success it keeps the new fabulousId for a
     * later unlike, shows the filled icon with a count of "1", and notifies the teacher.
     */
    private void giveFabulous() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseId", Common.currentCourseListBean.getCourseId());
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("teacherId", Common.currentCourseListBean.getTeacherId());
            dataobj.put("studentId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces()
                .stuGiveFabulous(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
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
     * Sends CMD 4 to the course's teacher. The same message follows both a like and an unlike, so
     * it carries no like/unlike flag.
     */
    private void noticeTeacher() {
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
     * Runs on the main thread because of ThreadMode.MAIN, so views can be touched directly. The
     * event type picks the action, and unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassStatus(SecondEvent event) {
        if ("updateOnclassActivityTime".equals(event.getType())) {
            // Only redraws the label from the shared counter Common.onclassActivityTime, which
            // updateUI seeds and onDestroy resets.
            tvAlreadyClassTime.setText(DateUtil.secToFormatTime(Common.onclassActivityTime));
        } else if ("stopRabbitMqClass".equals(event.getType())) {
            // Status is queried again so updateUI can show the ended state. The timer is also
            // stopped here at once, so counting ends even before that response arrives.
            getCourseTimeStatus();
            if (MyApplication.getInstance().onclassActivityTimer != null) {
                MyApplication.getInstance().stopOnclassActivityTimer();
            }
        } else if ("refreshClassStatus".equals(event.getType())) {
            getCourseTimeStatus();
            getStuGiveFabulousCount();
            getStuRaiseHandStatus();
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
     * milliseconds, or -1 when the text does not match. A new formatter is created on each call,
     * so no formatter state is shared.
     */
    private long getMiliseTime(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return formatter.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Clears the course backup so a later OnClassActivity takes its own snapshot instead of
     * restoring this one. It also resets the elapsed seconds, stops receiving events, and stops
     * the shared timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Common.backUpCourseId = "";
        Common.backUpCourseName = "";
        Common.backUpCourseCode = "";
        Common.backUpClassName = "";
        Common.backUpCourseTimeId = "";
        Common.onclassActivityTime = 0;
        EventBus.getDefault().unregister(this);
        if (MyApplication.getInstance().onclassActivityTimer != null) {
            MyApplication.getInstance().stopOnclassActivityTimer();
        }
    }

    /**
     * Marks the hand as raised for the open question by sending raiseStatus "1". Hand state is
     * queried again whether the server accepts or refuses. Only on acceptance is CMD 6 sent to the
     * asking teacher.
     */
    private void raiseHandUp() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("teachQuestionId", teachQuestionId);
            dataobj.put("studentId", Common.currentUserId);
            dataobj.put("raiseStatus", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces()
                .putHandUp(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            if (bean.getCode() == 200) {
                                getStuRaiseHandStatus();
                                noticeTeacherPutHand();
                            } else {
                                getStuRaiseHandStatus();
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
     * Same connection setup as the other notifications, then {"CMD":6,"targetIds":[...]} is sent
     * to Common.askQuestionTeacherId.
     */
    private void noticeTeacherPutHand() {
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
}
