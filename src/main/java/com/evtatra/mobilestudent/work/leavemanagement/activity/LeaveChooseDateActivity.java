/*
 * Lets the user choose a leave date and time. initView sets year, month, day, hour and minute from
 * the incoming date extra or from the current time, then connects the calendar and two cyclic
 * wheels so they update those fields and the header texts. The tabs switch between the calendar
 * page and the time page. Confirming returns the date shown in the header followed by the
 * zero-padded hour and minute. The five int fields are the only state, and every listener shares
 * them.
 */
package com.evtatra.mobilestudent.work.leavemanagement.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 请假时间选择：上方两个页签切换日期（日历）和时间（时、分滚轮）。
 * 传入 extra "date"（"yyyy-MM-dd HH:mm:ss"，或 "请选择" 表示还没选过，此时从现在开始），
 * 确定后以 resultCode -2 返回 extra "leaveDate"（"yyyy年M月d日 HH:mm"）。
 */
public class LeaveChooseDateActivity extends MyActivity {

    /**
     * Differs from RESULT_OK (-1) and RESULT_CANCELED (0), so a caller can tell a confirmed choice
     * apart from those codes.
     */
    public static final int RESULT_CHOOSE_DATE = -2;

    @BindView(R.id.tv_leave_date)
    TextView tvLeaveDate;
    @BindView(R.id.view_date_line)
    View viewDateLine;
    @BindView(R.id.rl_leave_date)
    RelativeLayout rlLeaveDate;
    @BindView(R.id.view_time_line)
    View viewTimeLine;
    @BindView(R.id.rl_leave_time)
    RelativeLayout rlLeaveTime;
    @BindView(R.id.wv_leave_hour)
    WheelView wvLeaveHour;
    @BindView(R.id.wv_leave_minute)
    WheelView wvLeaveMinute;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.ll_leave_choose_time)
    LinearLayout llLeaveChooseTime;
    @BindView(R.id.ll_leave_choose_time_line)
    LinearLayout llLeaveChooseTimeLine;
    @BindView(R.id.tv_leave_time_fen)
    TextView tvLeaveTimeFen;
    @BindView(R.id.tv_leave_time_miao)
    TextView tvLeaveTimeMiao;
    @BindView(R.id.tv_maohao)
    TextView tvMaohao;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * month is 1-based throughout this class, as both the calendar view and the header text use
     * it.
     */
    private int year, month, day, hour, minute;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_choose_date;
    }

    @Override
    protected void initView() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        String date = getIntent().getStringExtra("date");
        if (date != null) {
            try {
                // Builds a new formatter for each parse. On success c takes the parsed instant,
                // and any seconds are read but never shown.
                Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
                if (parsed != null) {
                    c.setTime(parsed);
                }
            } catch (ParseException e) {
                // "请选择"：还没选过，从现在开始
            }
        }
        year = c.get(java.util.Calendar.YEAR);
        // Adding 1 turns java.util.Calendar's 0-based month into the 1-based month used by the
        // calendar view and the header.
        month = c.get(java.util.Calendar.MONTH) + 1;
        day = c.get(java.util.Calendar.DAY_OF_MONTH);
        hour = c.get(java.util.Calendar.HOUR_OF_DAY);
        minute = c.get(java.util.Calendar.MINUTE);

        // The wheel items are "00" to "23", so an item's index equals the hour it shows;
        // setCurrentItem(hour) and onItemSelected(index) can therefore use the value directly.
        wvLeaveHour.setAdapter(new ArrayWheelAdapter<>(numbers(24)));
        // Cyclic, so scrolling past 23 wraps back to 00.
        wvLeaveHour.setCyclic(true);
        wvLeaveHour.setCurrentItem(hour);
        wvLeaveHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hour = index;
                updateTimeText();
            }
        });
        // Same scheme for minutes: index 0 to 59 matches the label, so minute can be stored from
        // the index directly.
        wvLeaveMinute.setAdapter(new ArrayWheelAdapter<>(numbers(60)));
        wvLeaveMinute.setCyclic(true);
        wvLeaveMinute.setCurrentItem(minute);
        wvLeaveMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                minute = index;
                updateTimeText();
            }
        });

        // Opens the calendar on the starting day.
        calendarView.scrollToCalendar(year, month, day);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            // Out-of-range selections are ignored, so the fields keep their last values.
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                year = calendar.getYear();
                // The calendar library's month is already 1-based, so no conversion is needed
                // here.
                month = calendar.getMonth();
                day = calendar.getDay();
                updateDateText();
                // Only a selection reported as a click moves on to the time page; other selections
                // just refresh the header date.
                if (isClick) {
                    // 选好日期后接着选时间
                    showTimePage(true);
                }
            }
        });
        updateDateText();
        updateTimeText();
        // The activity starts on the date page.
        showTimePage(false);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.rl_leave_date, R.id.rl_leave_time, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_leave_date:
                showTimePage(false);
                break;
            case R.id.rl_leave_time:
                showTimePage(true);
                break;
            case R.id.tv_confirm:
                Intent data = new Intent();
                // Joins the header date text and the padded time; for example, a header ending in
                // 日 with hour 8 and minute 5 gives "...日 08:05".
                data.putExtra("leaveDate", tvLeaveDate.getText() + " " + twoDigits(hour) + ":" + twoDigits(minute));
                setResult(RESULT_CHOOSE_DATE, data);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * When time is true this shows the wheels and the time underline and hides the calendar; false
     * does the reverse. The underlines use INVISIBLE, so they keep their space in the tab row.
     */
    private void showTimePage(boolean time) {
        calendarLayout.setVisibility(time ? View.GONE : View.VISIBLE);
        llLeaveChooseTime.setVisibility(time ? View.VISIBLE : View.GONE);
        viewDateLine.setVisibility(time ? View.INVISIBLE : View.VISIBLE);
        viewTimeLine.setVisibility(time ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateDateText() {
        // Not zero-padded: month 3 and day 5 show as 3月5日. This text is also the date part of the
        // extra returned on confirm.
        tvLeaveDate.setText(year + "年" + month + "月" + day + "日");
    }

    private void updateTimeText() {
        // The first text gets the hour and the second gets the minute, both padded to two digits.
        tvLeaveTimeFen.setText(twoDigits(hour));
        tvLeaveTimeMiao.setText(twoDigits(minute));
    }

    /**
     * Builds count padded labels running from 00 to count-1; numbers(24) gives 00 to 23.
     */
    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(twoDigits(i));
        }
        return list;
    }

    private static String twoDigits(int value) {
        // Pads single digits only: 7 becomes "07" and 42 stays "42".
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
