/*
 * Screen shown while a class is in progress. initView fills its labels from class details held in
 * static fields of Common and registers with EventBus. While resumed, it computes elapsed class
 * seconds into Common.onclassTime and starts the application's class timer; onPause and onDestroy
 * reset that value to zero and stop the timer. SecondEvent messages either refresh the
 * elapsed-time label or close the screen. Both buttons stop the timer and close. Cancel asks
 * OnClassFragment to refresh, while commit refreshes or opens a class screen depending on which
 * activity is on top.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.bean.FirstEvent;
import com.evtatra.mobilestudent.bean.SecondEvent;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.onclass.OnClassFragment;
import com.evtatra.mobilestudent.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnClassDialog extends MyActivity {
    @BindView(R.id.courseName)
    TextView courseName;
    @BindView(R.id.courseTime)
    TextView courseTime;
    @BindView(R.id.teacherName)
    TextView teacherName;
    @BindView(R.id.className)
    TextView className;
    @BindView(R.id.tv_curren_position)
    TextView tvCurrenPosition;
    @BindView(R.id.courseDistrict)
    TextView courseDistrict;
    @BindView(R.id.et_sign_command)
    EditText etSignCommand;
    @BindView(R.id.ll_sign_command)
    LinearLayout llSignCommand;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_commit_sign)
    TextView tvCommitSign;
    @BindView(R.id.course_continue_time)
    TextView courseContinueTime;
    long startTime;
    long currentMillis;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_student_join_class;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Common.classStartTime must be in yyyy-MM-dd HH:mm:ss form. If parsing fails, startTime
        // is -1.
        startTime = getMiliseTime(Common.classStartTime);
        //获取当前毫秒值
        currentMillis = System.currentTimeMillis();
        TimeUtils.millis2String(currentMillis);
        // The int cast applies to the millisecond difference before the division. For example, a
        // 10:00:00 start and 10:05:30 now give 330000 ms, which becomes 330 seconds.
        Common.onclassTime = (int) (currentMillis - startTime) / 1000;
        // Any timer left from earlier is stopped before a new one starts, so each resume begins
        // with one fresh timer.
        if (MyApplication.getInstance().onclassTimer != null) {
            MyApplication.getInstance().stopOnclassTimer();
        }
        MyApplication.getInstance().startOnclassTimer();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        courseName.setText(Common.onClassCourseName+"正在上课");
        // The start time keeps its first 16 characters (date plus HH:mm) and the end time keeps
        // characters 11 to 15 (HH:mm). Both strings must therefore be at least 16 characters long.
        courseTime.setText(Common.onClassCourseStartTime.substring(0,16)+"-"+Common.onClassCourseEndTime.substring(11,16));
        teacherName.setText(Common.onClassTeacherName);
        className.setText(Common.onClassName+"("+Common.onClassStuCount+"人)");
        courseDistrict.setText(Common.onClassDistrictName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen resets the shared elapsed time and stops counting. onResume
        // recomputes it from the start time when the screen returns.
        Common.onclassTime = 0;
        if (MyApplication.getInstance().onclassTimer != null) {
            MyApplication.getInstance().stopOnclassTimer();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs on the main thread, so it can update the label. updateOnclassTime shows the current
     * Common.onclassTime formatted by DateUtil, and stopClass closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassStatus(SecondEvent event) {
        if ("updateOnclassTime".equals(event.getType())) {
            courseContinueTime.setText(DateUtil.secToFormatTime(Common.onclassTime));
        } else if ("stopClass".equals(event.getType())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Common.onclassTime = 0;
        // Matches the register call in initView, so this screen stops receiving events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (MyApplication.getInstance().onclassTimer != null) {
            MyApplication.getInstance().stopOnclassTimer();
        }
    }

    /**
     * Returns -1 when the text does not parse; the caller does not check for it. A new formatter
     * is built on each call.
     */
    private long getMiliseTime(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeMillis = -1;
        try {
            Date date2 = simpleDateFormat.parse(date);
            timeMillis = date2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    @OnClick({R.id.tv_cancle, R.id.tv_commit_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                Common.onclassTime = 0;
                MyApplication.getInstance().stopOnclassTimer();
                EventBus.getDefault().post(new FirstEvent("refreshOnClassStatus", OnClassFragment.class.getSimpleName()));
                finish();
                break;
            case R.id.tv_commit_sign:
                Common.onclassTime = 0;
                MyApplication.getInstance().stopOnclassTimer();
                finish();
                // The next screen depends on the top activity. If OnClassActivity is on top, it
                // refreshes itself by event when it shows the same course time id; otherwise
                // RabbitMqOnClassActivity is opened. If RabbitMqOnClassActivity is on top it is
                // notified, and from any other screen it is opened.
                ActivityUtils.getTopActivity().getClass();
                if (ActivityUtils.getTopActivity().getClass().equals(OnClassActivity.class)) {
                    // Common.currentCourseListBean must be set when OnClassActivity is on top,
                    // since its course time id is compared here.
                    if(Common.currentCourseListBean.getCourseTimeId().equals(Common.onClassCourseTimeId)){
                        EventBus.getDefault().post(new SecondEvent(OnClassActivity.class.getSimpleName(), "refreshClassStatus"));
                    }else {
                        startActivity(RabbitMqOnClassActivity.class);
                    }

                } else if (ActivityUtils.getTopActivity().getClass().equals(RabbitMqOnClassActivity.class)) {
                    EventBus.getDefault().post(new SecondEvent(RabbitMqOnClassActivity.class.getSimpleName(), "refreshRabitMqClassStatus"));
                } else {
                    startActivity(RabbitMqOnClassActivity.class);
                }
                break;
        }
    }


}
