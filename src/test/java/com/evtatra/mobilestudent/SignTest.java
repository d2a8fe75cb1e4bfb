/*
 * Drives the student sign-in screens under Robolectric against a backend that is started fresh for
 * each test and stopped after it. openList logs in and goes from home through the ongoing class to
 * today's list of sign-in records. openRow taps a row and builds the detail screen that the tap
 * started. moveDevice feeds GPS fixes into the shadowed LocationManager, so signing can succeed or
 * fail by position before the password dialog is reached. The asserted counts, names and statuses
 * depend on the backend's starting data, which is why each test begins from a new server.
 */
package com.evtatra.mobilestudent;

import static com.evtatra.mobilestudent.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobilestudent.home.onclass.activity.OnClassActivity;
import com.evtatra.mobilestudent.signsystem.activity.SignDetailActivity;
import com.evtatra.mobilestudent.signsystem.activity.StudentSignRecordListActivity;
import com.evtatra.mobilestudent.ui.activity.HomeActivity;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Attendance records by date, the sign detail, sign by location and by password. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {
    /** WGS-84 (as Android gives it) of a spot about 45 m from the teacher's point "116.404,39.915" (BD-09). */
    private static final double NEAR_LAT = 39.90765, NEAR_LON = 116.39128;

    /**
     * Replaced in setUp before every test, so records signed in one test do not carry into the
     * next.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when the test body failed, so a failing test still stops its
        // backend.
        server.stop();
    }

    /** The device's position as Android's location service reports it. */
    private static void moveDevice(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // The timestamps below are read after this idle, so the fix carries the clock as already
        // advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the app asks for a fix every 2 s
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation hands the fix to whatever listeners the app registered with the
        // shadowed manager.
        shadowOf(lm).simulateLocation(l);
        // The condition is true from the start, so this call is made for whatever AppRun.waitFor
        // runs before it checks, not to wait for a state.
        AppRun.waitFor(() -> true);
    }

    /** Builds the activity that {@code from} started last (as AppRun.next), keeping its lifecycle controller. */
    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so successive calls on the same
        // activity read successive starts; if no start happened, getComponent throws on the null
        // intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, and returning the
        // controller lets tests pause, stop or destroy the screen later.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Home, the ongoing class on the timetable, its sign-in tile: today's records. */
    private static ActivityController<StudentSignRecordListActivity> openList() {
        HomeActivity home = AppRun.loginToHome("2020010101");
        View entry = home.findViewById(R.id.iv_onclass_course);
        // The ongoing-class tile is hidden until the timetable has loaded, so tapping it earlier
        // would do nothing.
        AppRun.waitFor(() -> entry.getVisibility() == View.VISIBLE);
        AppRun.click(entry);
        OnClassActivity onClass = AppRun.next(home, OnClassActivity.class);
        AppRun.click(onClass.findViewById(R.id.rl_onclass_sign));
        ActivityController<StudentSignRecordListActivity> list = start(onClass, StudentSignRecordListActivity.class);
        RecyclerView rv = list.get().findViewById(R.id.recyclerview);
        // Three rows is today's count in the backend data; waiting for it also proves the list
        // request has answered before any test reads the header.
        AppRun.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        return list;
    }

    /** Taps row {@code position} of the list and opens the detail screen it starts. */
    private static ActivityController<SignDetailActivity> openRow(StudentSignRecordListActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        AppRun.waitFor(() -> {   // the list lays out on the next frame
            // The scroll is repeated on each attempt, and the short idle lets a layout pass run,
            // so rows that are off screen also get a view holder.
            rv.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        AppRun.click(rv.findViewHolderForAdapterPosition(position).itemView);
        ActivityController<SignDetailActivity> detail = start(list, SignDetailActivity.class);
        // The total count is filled only from the detail response, so non-empty text marks the
        // detail as loaded.
        AppRun.waitFor(() -> text(detail.get(), R.id.totalCount).length() > 0);
        return detail;
    }

    /** Seconds left on the detail screen's countdown ("签到剩余：mm:ss"). */
    private static int secondsLeft(SignDetailActivity detail) {
        AppRun.waitFor(() -> text(detail, R.id.tv_left_time).startsWith("签到剩余"));
        // substring(5) drops the four-character label and its full-width colon; for "签到剩余：02:35"
        // this leaves "02:35", which splits into 2 and 35.
        String[] mmss = text(detail, R.id.tv_left_time).substring(5).split(":");
        // For that example the result is 2 * 60 + 35 = 155 seconds.
        return Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
    }

    @Test
    public void signByLocationFromTheClassScreen() {
        StudentSignRecordListActivity list = openList().get();
        assertEquals(LocalDate.now().toString(), text(list, R.id.tv_current_date));
        assertEquals("50.0%", text(list, R.id.signPercent));   // today's 2 of 4 sign-ins

        // The position is set before the detail opens, so a fix is already waiting when the screen
        // starts listening.
        moveDevice(NEAR_LAT, NEAR_LON);
        SignDetailActivity detail = openRow(list, 1).get();
        assertEquals("高等数学", text(detail, R.id.courseName));
        assertEquals("未签到", text(detail, R.id.tv1_sign_status));
        // Tapping sign before the position line appears would be judged without a fix, as the
        // out-of-range test shows.
        AppRun.waitFor(() -> text(detail, R.id.tv_position).startsWith("当前位置"));
        AppRun.click(detail.findViewById(R.id.tv_sign));
        AppRun.waitFor(() -> "已签到".equals(text(detail, R.id.tv1_sign_status)));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // After a successful sign-in the sign button is hidden, so it cannot be tapped a second
        // time.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_sign).getVisibility());
    }

    @Test
    public void signOutOfRangeThenByPassword() {
        StudentSignRecordListActivity list = openList().get();
        // The first controller is fully destroyed, and start has already consumed its intent, so
        // the second openRow reads only the new start.
        openRow(list, 2).pause().stop().destroy();   // a first look, then back
        SignDetailActivity detail = openRow(list, 2).get();
        int left = secondsLeft(detail);
        // This measures three seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 3000;
        AppRun.waitFor(() -> System.currentTimeMillis() > end);
        // Only an upper bound is checked: a reading of 155 followed by one of 151 or more passes.
        assertTrue("the countdown runs at 1 s per second", left - secondsLeft(detail) <= 4);

        // No position has been simulated in this test yet, so the first tap meets the no-fix
        // message.
        AppRun.click(detail.findViewById(R.id.tv_sign));
        assertEquals("无法定位当前位置，GPS信号弱", ShadowToast.getTextOfLatestToast());
        // This point is far from the class's location, so the tap gets past the GPS check and
        // fails on range instead.
        moveDevice(39.95, 116.50);
        AppRun.click(detail.findViewById(R.id.tv_sign));
        assertEquals("不在签到范围内", ShadowToast.getTextOfLatestToast());

        moveDevice(NEAR_LAT, NEAR_LON);
        AppRun.click(detail.findViewById(R.id.tv_sign));
        // Within range this sign-in still needs a password, so the tap opens a dialog instead of
        // signing at once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView command = dialog.findViewById(R.id.et_sign_kouling);
        // Confirming with an empty field is rejected before anything is checked against the
        // password.
        AppRun.click(dialog.findViewById(R.id.tv_conform));
        assertEquals("请输入签到口令", ShadowToast.getTextOfLatestToast());
        command.setText("1234");
        AppRun.click(dialog.findViewById(R.id.tv_conform));
        assertEquals("口令错误", ShadowToast.getTextOfLatestToast());
        // Only this value signs in; the earlier value was rejected with the wrong-password
        // message.
        command.setText("8888");
        AppRun.click(dialog.findViewById(R.id.tv_conform));
        AppRun.waitFor(() -> "已签到".equals(text(detail, R.id.tv1_sign_status)));
        // The dialog closes itself once the sign-in succeeds.
        assertTrue(!dialog.isShowing());
    }

    /** Picks a day in the list's date dialog and waits for that many rows. */
    private static void pickDay(StudentSignRecordListActivity list, LocalDate day, int rows) {
        AppRun.click(list.findViewById(R.id.tv_current_date));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dp_date_picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        AppRun.click(dialog.findViewById(R.id.tv_date_confirm));
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // The row count shows that the chosen day's records have loaded; a day with no records
        // waits for 0.
        AppRun.waitFor(() -> rv.getAdapter().getItemCount() == rows);
        assertEquals(day.toString(), text(list, R.id.tv_current_date));
    }

    @Test
    public void pastDaysRecordsAndDetail() {
        // The fix is set first so the detail screen opened later already has a position while it
        // runs.
        moveDevice(NEAR_LAT, NEAR_LON);
        ActivityController<StudentSignRecordListActivity> ctl = openList();
        StudentSignRecordListActivity list = ctl.get();
        // Two days back has no records, so this checks that the list can be emptied before
        // yesterday's single row loads.
        pickDay(list, LocalDate.now().minusDays(2), 0);
        pickDay(list, LocalDate.now().minusDays(1), 1);
        assertEquals("0次", text(list, R.id.signedCount));   // the header is that day's: 0 of its 2 sign-ins
        assertEquals("2次", text(list, R.id.totalCount));
        assertEquals("0.0%", text(list, R.id.signPercent));

        ActivityController<SignDetailActivity> detail = openRow(list, 0);
        assertEquals("Java程序设计", text(detail.get(), R.id.courseName));
        assertEquals("旷课", text(detail.get(), R.id.tv1_sign_status));
        assertEquals("请假", text(detail.get(), R.id.tv2_sign_status));
        // Past records cannot be signed, so the detail hides the sign button.
        assertEquals(View.GONE, detail.get().findViewById(R.id.tv_sign).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // location fixes arrive

        detail.pause().stop().destroy();
        // The resume after the pause makes the list reload, and it goes back to today rather than
        // keeping the picked day.
        ctl.pause().resume();   // back on the list: it shows the class's day again
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        AppRun.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(LocalDate.now().toString(), text(list, R.id.tv_current_date));
        assertEquals("4次", text(list, R.id.totalCount));
    }
}
